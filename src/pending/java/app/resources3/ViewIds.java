/*
 * Holds six mutable static fields initialised to view resource ids from R.id, with no behaviour
 * beyond these initial values.
 */
package app.resources3;

public abstract class ViewIds
{
    public static int firstId = R.id.field_issuer_feedback;
    public static int secondId = R.id.field_request_number;
    public static int thirdId = R.id.field_project;
    public static int fourthId = R.id.helpdesk_answer_field;
    public static int fifthId = R.id.helpdesk_answer_button;
    public static int sixthId = R.id.helpdesk_answer_buttons;
}

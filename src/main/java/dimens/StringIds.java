/*
 * Holds a single string resource id in a static, non-final int field.
 */
package dimens;

public abstract class StringIds {
	public static int stringOne = 2131558692;
}

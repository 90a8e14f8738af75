/*
 * Holds twenty-two view resource ids as static, non-final int fields.
 */
package ids;

public abstract class ViewIds {
	public static int idOne = 2131362107;

	public static int idTwo = 2131362150;

	public static int idThree = 2131362194;

	public static int idFour = 2131362195;

	public static int idFive = 2131362220;

	public static int idSix = 2131362266;

	public static int idSeven = 2131362277;

	public static int idEight = 2131362356;

	public static int idNine = 2131362407;

	public static int idTen = 2131362422;

	public static int idEleven = 2131362587;

	public static int idTwelve = 2131362665;

	public static int idThirteen = 2131362735;

	public static int idFourteen = 2131362739;

	public static int idFifteen = 2131362813;

	public static int idSixteen = 2131362842;

	public static int idSeventeen = 2131362847;

	public static int idEighteen = 2131362931;

	public static int idNineteen = 2131362967;

	/**
	 * idTwenty and idTwentyOne hold the same numbers as DimenIds.dimenSix and dimenSeven.
	 */
	public static int idTwenty = 2131363000;

	public static int idTwentyOne = 2131363003;

	public static int idTwentyTwo = 2131363055;
}

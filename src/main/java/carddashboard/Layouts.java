package carddashboard;

import uz.korzinka.go.R;

/** Layouts of the extended bank card and loyalty card views. */
public final class Layouts {
    public static final int extendedBankCard = R.layout.extended_bank_card;
    public static final int extendedNorviTec = R.layout.extended_norvi_tec;

    private Layouts() {
    }
}

package androidx.activity;

import java.util.ArrayList;

import models.BaziItem;

/**
 * App-wide state that the screens share.
 */
public final class c0_2 {
    /** The balance. */
    public static int A;
    /** The call number. */
    public static String y;
    /** The WhatsApp number. */
    public static String z_3;
    /** The balance after the bids being placed. */
    public static int h;
    /** The bids being placed, as "number:points". */
    public static ArrayList g = new ArrayList();
    /** The chosen game type. */
    public static String k;
    /** The chosen market or draw. */
    public static BaziItem i;
    /** The market type: "main", "starline" or "jackpot". */
    public static String l;
    /** The market id. */
    public static String m;
    /** The starline or jackpot market name. */
    public static String n_3;
}

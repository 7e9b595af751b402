package com.zalrano.superfastmatka.helpers;

import java.util.ArrayList;

import models.BaziItem;

/**
 * App-wide state that the screens share.
 */
public final class AppState {
    /** The balance. */
    public static int balance;
    /** The call number. */
    public static String callNumber;
    /** The WhatsApp number. */
    public static String whatsAppNumber;
    /** The balance after the bids being placed. */
    public static int balanceAfterBids;
    /** The bids being placed, as "number:points". */
    public static ArrayList bids = new ArrayList();
    /** The chosen game type. */
    public static String gameType;
    /** The chosen market or draw. */
    public static BaziItem selectedBazi;
    /** The market type: "main", "starline" or "jackpot". */
    public static String marketType;
    /** The market id. */
    public static String marketId;
    /** The starline or jackpot market name. */
    public static String starlineName;
}

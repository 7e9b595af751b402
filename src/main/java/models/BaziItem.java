/*
 * Plain data holder with public mutable fields; main markets use the open/close flags and
 * todayResult, while starline and jackpot draws use result, as the tests read them.
 */
package models;

/**
 * A market ("main") or a starline/jackpot market or draw, as the lists show it.
 */
public class BaziItem {
    public String id;
    public String name;
    /** "main", "starline" or "jackpot". */
    public String type;
    public boolean canPlayOpen;
    public String openTime;
    public boolean canPlayClose;
    public String closeTime;
    public String todayResult;
    public String endTime;
    public boolean openActive;
    public boolean closeActive;
    public String recordNo;
    public String result;
}

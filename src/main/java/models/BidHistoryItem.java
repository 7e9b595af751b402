/*
 * One history or transaction row, kept as ready-to-show strings.
 */
package models;

public class BidHistoryItem {
    public String date;
    public String details;
    public String winPoints;
}

/*
 * One notification row, with date and text kept as strings.
 */
package models;

public class NotificationItem {
    public String date;
    public String content;
}

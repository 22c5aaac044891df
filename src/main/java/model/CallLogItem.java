/*
 * Plain mutable display strings; type may carry HTML that CallLogAdapter renders.
 */
package model;

/** One row of the recent calls, as shown. */
public final class CallLogItem {
    public String name;
    public String number;
    public String type;
    public String duration;
    public String date;
}

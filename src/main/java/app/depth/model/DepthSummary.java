/*
 * Mutable summary of one symbol: bid, ask, last, volume, code, name and description, all held as
 * strings. Every field is null until its setter runs.
 */
package app.depth.model;

public class DepthSummary {

    /**
     * DepthSummarySource uses this value as its key. It must be set before a summary is posted,
     * because the pending-task map rejects null keys.
     */
    private String bid;
    private String ask;
    private String last;
    private String volume;
    private String symbolCode;
    private String name;
    private String description;

    public String getLast() {
        return last;
    }

    public String getDescription() {
        return description;
    }

    public String getBid() {
        return bid;
    }

    public String getName() {
        return name;
    }

    public String getAsk() {
        return ask;
    }


    public String getSymbolCode() {
        return symbolCode;
    }

    public String getVolume() {
        return volume;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAsk(String ask) {
        this.ask = ask;
    }

    public void setSymbolCode(String symbolCode) {
        this.symbolCode = symbolCode;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}

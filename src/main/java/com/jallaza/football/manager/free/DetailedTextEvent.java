/*
 * Holds one event as a string identifier plus the same detail in plain-text and HTML form. The
 * values are set through a constructor or setters, and nothing here checks them against each
 * other.
 */
package com.jallaza.football.manager.free;

public class DetailedTextEvent {
    String _count;
    String _textdetail;
    String _htmldetail;


    public DetailedTextEvent() {

    }

    public DetailedTextEvent(String id, String textDetail, String htmlDetail) {
        this._count = id;
        this._textdetail = textDetail;
        this._htmldetail = htmlDetail;
    }

    /**
     * Leaves _count null, so getCount returns null until setCount is called.
     */
    public DetailedTextEvent(String textDetail, String htmlDetail) {
        this._textdetail = textDetail;
        this._htmldetail = htmlDetail;
    }

    public String getCount() {
        return _count;
    }

    public void setCount(String count) {
        this._count = count;
    }

    public String getTextDetail() {
        return _textdetail;
    }

    public void setTextDetail(String textDetail) {
        this._textdetail = textDetail;
    }

    public String getHtmlDetail() {
        return _htmldetail;
    }

    public void setHtmlDetail(String htmlText) {
        this._htmldetail = htmlText;
    }
}

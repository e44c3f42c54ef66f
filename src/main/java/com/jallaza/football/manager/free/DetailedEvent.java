/*
 * Pairs an event detail string with a count. The two-argument constructor stores its id argument
 * into _count. The one-argument constructor leaves the count at 0.
 */
package com.jallaza.football.manager.free;

public class DetailedEvent {

    int _count;
    String _detail;

    public DetailedEvent(){}

    public DetailedEvent(int id, String detail)
    {
        _count = id;
        _detail = detail;
    }

    public DetailedEvent(String detail)
    {
        _detail = detail;
    }

    public int getCount() {
        return _count;
    }

    public void setCount(int count) {
        _count = count;
    }

    public String getDetail()
    {
        return _detail;
    }

    public void setDetail(String detail) {
        _detail = detail;
    }


}

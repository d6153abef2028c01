/*
 * Plain holder with public string fields and no logic. Every field stays null until a parser sets
 * it.
 */
package com.ralrazo.UI.detail.pm;

/**
 * One page of the PM2.5 detail: an air-quality reading as DetailParser.parsePmPage fills it.
 */
public class PmItem {
    public String airQuality;
    public String color;
    public String pm25;
    public String pm10;
    public String so2;
    public String no2;
    public String title;
    public String text;
    public String publish;
}

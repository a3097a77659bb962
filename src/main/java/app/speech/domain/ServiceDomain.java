/*
 * Four fixed categories in the order weather, calendar, train, flight, which is also their
 * ordinal() order.
 */
package app.speech.domain;

/**
 * 在线语义解析 domain
 */
public enum  ServiceDomain {
    WEATHER,CALENDAR,TRAIN,FLIGHT
}

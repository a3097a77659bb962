package com.baidu.aip.unit.parser;

import com.baidu.aip.unit.exception.ApiException;

/**
 * Turns a reply body of the UNIT service into T.
 */
public interface ResponseParser<T> {
    T parse(String json) throws ApiException;
}

package com.baidu.aip.unit.listener;

import com.baidu.aip.unit.exception.ApiException;

public interface ResultListener<T> {
    void onResult(T result);

    void onError(ApiException error);
}

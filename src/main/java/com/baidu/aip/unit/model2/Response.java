package com.baidu.aip.unit.model2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Response {
    @SerializedName("action_list")
    private ArrayList<Action> actionList;

    public ArrayList<Action> getActionList() {
        return actionList;
    }
}

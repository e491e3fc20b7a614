/*
 * Loads a text asset into one string, line by line, for callers that parse it as JSON.
 */
package com.dalvidor.lionshield.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 读取assets下的json文件
 */
public class GetJsonDataUtil {

    /**
     * 以UTF-8读出整个文件，失败时返回已读到的内容
     */
    public String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        // The reader is closed even when a read fails; a missing asset throws at open and leaves
        // the string empty.
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Line breaks are dropped: the two lines {"a": and 1} become {"a":1}, which still
                // parses because JSON breaks only separate tokens.
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}

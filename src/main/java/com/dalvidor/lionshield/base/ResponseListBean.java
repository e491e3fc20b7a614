package com.dalvidor.lionshield.base;

import java.util.List;

/**
 * The server's reply envelope whose result is a list of T.
 */
public class ResponseListBean<T> extends ResponseBean<List<T>> {
}

package com.dalvidor.lionshield.mvp.model;

import com.dalvidor.lionshield.base.ResponseBean;

/**
 * The superior's phone number. The reply is the usual envelope with the number as its result.
 */
public class SuperiorPhoneBean extends ResponseBean<String> {
}

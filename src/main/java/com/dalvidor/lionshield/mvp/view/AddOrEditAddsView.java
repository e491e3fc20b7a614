/*
 * Results of adding, updating and deleting an address, each passed as a raw ResponseBean, so the
 * payload type is not checked at compile time.
 */
package com.dalvidor.lionshield.mvp.view;

import com.dalvidor.lionshield.base.ResponseBean;

public interface AddOrEditAddsView extends CommonView{
    void addressAddSuccess(ResponseBean bean);
    void addressUpdateSuccess(ResponseBean bean);
    void deleteAddressSuccess(ResponseBean bean);
}

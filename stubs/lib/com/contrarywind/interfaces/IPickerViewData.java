// Stand-in for Android-PickerView's IPickerViewData, written for this app: an item that gives the
// picker its own text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}

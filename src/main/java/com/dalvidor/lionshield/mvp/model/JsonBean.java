package com.dalvidor.lionshield.mvp.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A province of the area picker, read from the assets file: name and its cities, each with
 * its areas.
 */
public class JsonBean implements IPickerViewData {

    private String name;
    private List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}

package com.dalvidor.lionshield.mvp.model;

/**
 * One step of the horizontal step view. state is 2, 1, 0 or -1 as the detail screens map each
 * process status.
 */
public class StepBean {

    private String name;
    private String title;
    private int state;

    public StepBean(String name, String title, int state) {
        this.name = name;
        this.title = title;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public int getState() {
        return state;
    }
}

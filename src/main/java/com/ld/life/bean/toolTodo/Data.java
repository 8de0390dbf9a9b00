package com.ld.life.bean.toolTodo;

import java.util.List;

public class Data {

    private List<Physical> physical;
    private List<Examination> examination;
    private List<Vaccine> vaccine;

    public List<Physical> getPhysical() {
        return physical;
    }

    public List<Examination> getExamination() {
        return examination;
    }

    public List<Vaccine> getVaccine() {
        return vaccine;
    }
}

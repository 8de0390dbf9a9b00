/*
 * Groups three lists: physical, examination and vaccine entries. Each list is stored as given and
 * stays null until set, so callers must check each one before iterating.
 */
package com.ld.life.bean.toolTodo;

import java.util.List;

public class Data {

    private List<Physical> physical;
    private List<Examination> examination;
    private List<Vaccine> vaccine;

    public List<Physical> getPhysical() {
        return physical;
    }

    public void setPhysical(List<Physical> physical) {
        this.physical = physical;
    }

    public List<Examination> getExamination() {
        return examination;
    }

    public void setExamination(List<Examination> examination) {
        this.examination = examination;
    }

    public List<Vaccine> getVaccine() {
        return vaccine;
    }

    public void setVaccine(List<Vaccine> vaccine) {
        this.vaccine = vaccine;
    }
}

/*
 * Holds the detail record for one food: the same id, text and per-stage type, name and classname
 * fields as the list entry, plus a description for each of the four stages and lists of Nutrition
 * and Relation items. All state sits in mutable fields whose accessors apply no checks or
 * defaults. The two lists are stored and returned by reference, so a caller that changes a list it
 * passed in or got back also changes this object.
 */
package com.ld.life.bean.tool.eatDetail;

import java.util.List;

public class ToolEatDetailData{
    private int tid;
    private String name;
    private String alias;
    private String pic;
    private String desc;
    /**
     * Stage type codes read 0 until set, and nothing here limits their range.
     */
    private int infant_type;
    private int suckle_type;
    private int confinement_type;
    private int pregnancy_type;
    private String infant_name;
    private String suckle_name;
    private String confinement_name;
    private String pregnancy_name;
    /**
     * Each of the four stages has its own description here, unlike the list entry, where only the
     * pregnancy stage has one.
     */
    private String infant_desc;
    private String suckle_desc;
    private String confinement_desc;
    private String pregnancy_desc;
    private String infant_classname;
    private String suckle_classname;
    private String confinement_classname;
    private String pregnancy_classname;
    /**
     * type stands apart from the four stage type codes; setting one never changes the others.
     */
    private int type;

    /**
     * Both lists are null until set, so callers must check for null before iterating; a null list
     * and an empty list are different states.
     */
    private List<Nutrition> nutrition;
    private List<Relation> relation;

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getInfantType() {
        return infant_type;
    }

    public void setInfantType(int infant_type) {
        this.infant_type = infant_type;
    }

    public int getSuckleType() {
        return suckle_type;
    }

    public void setSuckleType(int suckle_type) {
        this.suckle_type = suckle_type;
    }

    public int getConfinementType() {
        return confinement_type;
    }

    public void setConfinementType(int confinement_type) {
        this.confinement_type = confinement_type;
    }

    public int getPregnancyType() {
        return pregnancy_type;
    }

    public void setPregnancyType(int pregnancy_type) {
        this.pregnancy_type = pregnancy_type;
    }

    public String getInfantName() {
        return infant_name;
    }

    public void setInfantName(String infant_name) {
        this.infant_name = infant_name;
    }

    public String getSuckleName() {
        return suckle_name;
    }

    public void setSuckleName(String suckle_name) {
        this.suckle_name = suckle_name;
    }

    public String getConfinementName() {
        return confinement_name;
    }

    public void setConfinementName(String confinement_name) {
        this.confinement_name = confinement_name;
    }

    public String getPregnancyName() {
        return pregnancy_name;
    }

    public void setPregnancyName(String pregnancy_name) {
        this.pregnancy_name = pregnancy_name;
    }

    public String getInfantClassname() {
        return infant_classname;
    }

    public void setInfantClassname(String infant_classname) {
        this.infant_classname = infant_classname;
    }

    public String getSuckleClassname() {
        return suckle_classname;
    }

    public void setSuckleClassname(String suckle_classname) {
        this.suckle_classname = suckle_classname;
    }

    public String getConfinementClassname() {
        return confinement_classname;
    }

    public void setConfinementClassname(String confinement_classname) {
        this.confinement_classname = confinement_classname;
    }

    public String getPregnancyClassname() {
        return pregnancy_classname;
    }

    public void setPregnancyClassname(String pregnancy_classname) {
        this.pregnancy_classname = pregnancy_classname;
    }

    public String getInfantDesc() {
        return infant_desc;
    }

    public void setInfantDesc(String infant_desc) {
        this.infant_desc = infant_desc;
    }

    public String getSuckleDesc() {
        return suckle_desc;
    }

    public void setSuckleDesc(String suckle_desc) {
        this.suckle_desc = suckle_desc;
    }

    public String getConfinementDesc() {
        return confinement_desc;
    }

    public void setConfinementDesc(String confinement_desc) {
        this.confinement_desc = confinement_desc;
    }

    public String getPregnancyDesc() {
        return pregnancy_desc;
    }

    public void setPregnancyDesc(String pregnancy_desc) {
        this.pregnancy_desc = pregnancy_desc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the stored list itself, so adding or removing items through the result alters this
     * object.
     */
    public List<Nutrition> getNutrition() {
        return nutrition;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes to that list show up through
     * getNutrition.
     */
    public void setNutrition(List<Nutrition> nutrition) {
        this.nutrition = nutrition;
    }

    public List<Relation> getRelation() {
        return relation;
    }

    /**
     * Follows the same reference rule as setNutrition: the stored list is the one passed in.
     */
    public void setRelation(List<Relation> relation) {
        this.relation = relation;
    }
}

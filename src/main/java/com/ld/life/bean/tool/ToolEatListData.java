/*
 * Holds one food list entry as plain mutable state: a numeric id, text for name, alias, picture
 * and description, and four parallel groups of type, name and classname for the infant, suckle,
 * confinement and pregnancy stages. Each getter returns its field unchanged and each setter
 * overwrites it with no checks. A caller can fill and read the object in any order.
 */
package com.ld.life.bean.tool;

/**
 * Fields keep snake_case names while the accessors use camelCase, so tools that read fields and
 * tools that read getters and setters see different property names, for example infant_type versus
 * infantType.
 */
public class ToolEatListData {
    /**
     * Unset int fields stay 0 and unset String fields stay null, so a reader cannot tell an absent
     * number from a real 0.
     */
    private int tid;
    private String name;
    private String alias;
    private String pic;
    private String desc;
    private int infant_type;
    private int suckle_type;
    private int confinement_type;
    private int pregnancy_type;
    /**
     * Only the pregnancy stage has a description field here; the other three stages carry just
     * type, name and classname.
     */
    private String pregnancy_desc;
    private String infant_name;
    private String suckle_name;
    private String confinement_name;
    private String pregnancy_name;
    private String infant_classname;
    private String suckle_classname;
    private String confinement_classname;
    private String pregnancy_classname;
    /**
     * type is separate from the four stage type codes, and this class does not tie it to any of
     * them.
     */
    private int type;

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

    /**
     * Stores the value as given; no range is enforced, so negative or unknown codes pass through
     * unchanged.
     */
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

    public String getPregnancyDesc() {
        return pregnancy_desc;
    }

    public void setPregnancyDesc(String pregnancy_desc) {
        this.pregnancy_desc = pregnancy_desc;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

package com.zenteria.voltasvcareblue.voltasvcareblue.VisitModel;

import com.google.gson.annotations.SerializedName;

/**
 * One active technician of the franchisee, read by Gson from the QueryTech reply's
 * SiebelMessage."Contact" records. The skill level holds L0 (helper) to L4.
 */
public class TechnicianDetails {

    @SerializedName("Id")
    private String techId;
    @SerializedName("Name")
    private String name;
    @SerializedName("Skill Level")
    private String skillLevel;

    public String getTechId() {
        return techId;
    }

    public String getName() {
        return name;
    }

    public String getSkillLevel() {
        return skillLevel;
    }

    @Override
    public String toString() {
        return name + "/" + techId + " (" + skillLevel + ")";
    }
}

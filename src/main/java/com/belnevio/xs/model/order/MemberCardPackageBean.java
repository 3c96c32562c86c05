/*
 * Holds one member card package offer as plain Serializable data, with getters and setters that
 * pass values through unchanged.
 */
package com.belnevio.xs.model.order;

import java.io.Serializable;

public class MemberCardPackageBean implements Serializable {

    private String createTime;
    /**
     * creator, endTime, participationPersonNum, startTime and weight are typed as Object, so each
     * keeps the runtime type it was set with and callers must check that type before casting.
     */
    private Object creator;
    /**
     * del is a plain int, so a record that never had it set reads as 0 and cannot be told apart
     * from an explicit 0.
     */
    private int del;
    private Object endTime;
    /**
     * giveIntegral is an int, unlike the double money fields, so it holds only whole numbers.
     */
    private int giveIntegral;
    /**
     * giveMoney and money are doubles; fractional values such as 0.1 have no exact binary form, so
     * sums may need rounding before they are shown.
     */
    private double giveMoney;
    private int id;
    private double money;
    private String name;
    private Object participationPersonNum;
    private Object startTime;
    private int type;
    private Object weight;

    public String getCreateTime() {
        return createTime;
    }

    public Object getCreator() {
        return creator;
    }

    public int getDel() {
        return del;
    }

    public Object getEndTime() {
        return endTime;
    }

    public int getGiveIntegral() {
        return giveIntegral;
    }

    public double getGiveMoney() {
        return giveMoney;
    }

    public int getId() {
        return id;
    }

    public double getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public Object getParticipationPersonNum() {
        return participationPersonNum;
    }

    public Object getStartTime() {
        return startTime;
    }

    public int getType() {
        return type;
    }

    public Object getWeight() {
        return weight;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreator(Object creator) {
        this.creator = creator;
    }

    public void setDel(int del) {
        this.del = del;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public void setGiveIntegral(int giveIntegral) {
        this.giveIntegral = giveIntegral;
    }

    public void setGiveMoney(double giveMoney) {
        this.giveMoney = giveMoney;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParticipationPersonNum(Object participationPersonNum) {
        this.participationPersonNum = participationPersonNum;
    }

    public void setStartTime(Object startTime) {
        this.startTime = startTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWeight(Object weight) {
        this.weight = weight;
    }
}

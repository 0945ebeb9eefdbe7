/*
 * Moves a selection between object and map. read takes each scalar by key after the base class,
 * copies the taxExempt strings, and builds preparations, changed ingredients and child selections
 * as mappables; write mirrors it key for key. Because the children are Selection objects
 * themselves, both methods walk the whole tree, for instance a burger holding fries. getComments
 * is the one derived value, splitting the comment into lines.
 */
package com.selnoto.touchscreen.ui;

import com.codename1.util.StringUtil;
import com.selnoto.db.MappableAdapter;
import com.selnoto.db.MappingFactory;
import com.selnoto.event.ObjectMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Selection of an order as exchanged in maps, with its nested preparations, changed ingredients
 * and selections. Colours are hexadecimal strings without a prefix; values the view tests for
 * null stay boxed.
 */
public class Selection extends MappableAdapter {
    protected String remoteId;
    protected String name;
    protected String type;
    protected int quantity;
    /**
     * charge is a primitive long while chargeCash and chargeCredit are boxed, so only the latter
     * two can stay null.
     */
    protected long charge;
    protected Long chargeCash;
    protected Long chargeCredit;
    protected Integer seat;
    protected Integer course;
    protected String complimentary;
    protected String rule;
    /**
     * Plain strings copied from the map, not mappables.
     */
    protected ArrayList<String> taxExempt;
    protected Integer multiplier;
    protected Boolean hold;
    protected boolean singleSelect;
    protected Integer authRequestStatus;
    protected boolean weighOnly;
    protected String fontColor;
    protected String backgroundColor;
    protected boolean loyaltyRedemption;
    protected String comment;
    protected ArrayList<Preparation> preparations;
    protected ArrayList<ChangedIngredient> changedIngredients;
    /**
     * Child selections of the same type, which make a selection a tree.
     */
    protected ArrayList<Selection> selections;

    @Override
    public void read(MappingFactory factory, Map map) throws Exception {
        super.read(factory, map);
        setRemoteId(factory.getString(map, "remoteId"));
        setName(factory.getString(map, "name"));
        setType(factory.getString(map, "type"));
        setQuantity(factory.getInteger(map, "quantity"));
        // setCharge takes a long, so the Long from getLong is unboxed and read throws if charge
        // comes back null.
        setCharge(factory.getLong(map, "charge"));
        setChargeCash(factory.getLong(map, "chargeCash"));
        setChargeCredit(factory.getLong(map, "chargeCredit"));
        setSeat(factory.getInteger(map, "seat"));
        setCourse(factory.getInteger(map, "course"));
        setComplimentary(factory.getString(map, "complimentary"));
        setRule(factory.getString(map, "rule"));
        setMultiplier(factory.getInteger(map, "multiplier"));
        setHold(factory.getBoolean(map, "hold"));
        setSingleSelect(factory.getBoolean(map, "singleSelect"));
        setAuthRequestStatus(factory.getInteger(map, "authRequestStatus"));
        setWeighOnly(factory.getBoolean(map, "weighOnly"));
        setFontColor(factory.getString(map, "fontColor"));
        setBackgroundColor(factory.getString(map, "backgroundColor"));
        setLoyaltyRedemption(factory.getBoolean(map, "loyaltyRedemption"));
        setComment(factory.getString(map, "comment"));
        // The list is copied, so later changes to the map's list do not reach this selection; the
        // cast to List of String is unchecked, so the copy holds whatever elements the map held.
        if (map.get("taxExempt") instanceof List) {
            setTaxExempt(new ArrayList<>((List<String>) map.get("taxExempt")));
        }
        if (map.get("preparations") instanceof List) {
            setPreparations(new ArrayList(ObjectMapper.generateMappables(factory, (List) map.get("preparations"))));
        }
        if (map.get("changedIngredients") instanceof List) {
            setChangedIngredients(new ArrayList(ObjectMapper.generateMappables(factory, (List) map.get("changedIngredients"))));
        }
        // Each child goes through generateMappables and so through its own read, so nesting
        // continues as deep as the map goes.
        if (map.get("selections") instanceof List) {
            setSelections(new ArrayList(ObjectMapper.generateMappables(factory, (List) map.get("selections"))));
        }
    }

    @Override
    public Map write(MappingFactory factory, boolean forStorage) {
        Map map = super.write(factory, forStorage);
        factory.put(map, "remoteId", getRemoteId());
        factory.put(map, "name", getName());
        factory.put(map, "type", getType());
        factory.put(map, "quantity", getQuantity());
        factory.put(map, "charge", getCharge());
        factory.put(map, "chargeCash", getChargeCash());
        factory.put(map, "chargeCredit", getChargeCredit());
        factory.put(map, "seat", getSeat());
        factory.put(map, "course", getCourse());
        factory.put(map, "complimentary", getComplimentary());
        factory.put(map, "rule", getRule());
        factory.put(map, "multiplier", getMultiplier());
        factory.put(map, "hold", getHold());
        factory.put(map, "singleSelect", isSingleSelect());
        factory.put(map, "authRequestStatus", getAuthRequestStatus());
        factory.put(map, "weighOnly", isWeighOnly());
        factory.put(map, "fontColor", getFontColor());
        factory.put(map, "backgroundColor", getBackgroundColor());
        factory.put(map, "loyaltyRedemption", isLoyaltyRedemption());
        factory.put(map, "comment", getComment());
        // taxExempt goes through factory.put as a plain list, while the three mappable lists below
        // are generated and written only when they are non-null.
        factory.put(map, "taxExempt", getTaxExempt());
        // A null list leaves its key out, and read then keeps the field null, so absence survives
        // a round trip.
        if (getPreparations() != null) {
            map.put("preparations", ObjectMapper.generate(factory, getPreparations()));
        }
        if (getChangedIngredients() != null) {
            map.put("changedIngredients", ObjectMapper.generate(factory, getChangedIngredients()));
        }
        if (getSelections() != null) {
            map.put("selections", ObjectMapper.generate(factory, getSelections()));
        }
        return map;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public long getCharge() {
        return charge;
    }

    public void setCharge(long charge) {
        this.charge = charge;
    }

    public Long getChargeCash() {
        return chargeCash;
    }

    public void setChargeCash(Long chargeCash) {
        this.chargeCash = chargeCash;
    }

    public Long getChargeCredit() {
        return chargeCredit;
    }

    public void setChargeCredit(Long chargeCredit) {
        this.chargeCredit = chargeCredit;
    }

    public Integer getSeat() {
        return seat;
    }

    public void setSeat(Integer seat) {
        this.seat = seat;
    }

    public Integer getCourse() {
        return course;
    }

    public void setCourse(Integer course) {
        this.course = course;
    }

    public String getComplimentary() {
        return complimentary;
    }

    public void setComplimentary(String complimentary) {
        this.complimentary = complimentary;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public ArrayList<String> getTaxExempt() {
        return taxExempt;
    }

    public void setTaxExempt(ArrayList<String> taxExempt) {
        this.taxExempt = taxExempt;
    }

    public Integer getMultiplier() {
        return multiplier;
    }

    public void setMultiplier(Integer multiplier) {
        this.multiplier = multiplier;
    }

    public Boolean getHold() {
        return hold;
    }

    public void setHold(Boolean hold) {
        this.hold = hold;
    }

    public boolean isSingleSelect() {
        return singleSelect;
    }

    public void setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }

    public Integer getAuthRequestStatus() {
        return authRequestStatus;
    }

    public void setAuthRequestStatus(Integer authRequestStatus) {
        this.authRequestStatus = authRequestStatus;
    }

    public boolean isWeighOnly() {
        return weighOnly;
    }

    public void setWeighOnly(boolean weighOnly) {
        this.weighOnly = weighOnly;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public boolean isLoyaltyRedemption() {
        return loyaltyRedemption;
    }

    public void setLoyaltyRedemption(boolean loyaltyRedemption) {
        this.loyaltyRedemption = loyaltyRedemption;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * The lines of the comment.
     */
    public List<String> getComments() {
        // Splits on newline characters only, so "No onions\nWell done" gives two entries; a
        // carriage return before a newline stays part of its line.
        return StringUtil.tokenize(comment, '\n');
    }

    public ArrayList<Preparation> getPreparations() {
        return preparations;
    }

    public void setPreparations(ArrayList<Preparation> preparations) {
        this.preparations = preparations;
    }

    public ArrayList<ChangedIngredient> getChangedIngredients() {
        return changedIngredients;
    }

    public void setChangedIngredients(ArrayList<ChangedIngredient> changedIngredients) {
        this.changedIngredients = changedIngredients;
    }

    public ArrayList<Selection> getSelections() {
        return selections;
    }

    public void setSelections(ArrayList<Selection> selections) {
        this.selections = selections;
    }
}

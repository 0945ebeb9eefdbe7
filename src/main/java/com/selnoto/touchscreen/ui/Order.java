/*
 * Holds one order's fields and moves them between an object and a map through the MappingFactory.
 * read pulls each scalar under its own key after the base class has read its part, and write puts
 * them back under the same keys into the map the base class starts. Nested selections and
 * discounts go through ObjectMapper.generateMappables on the way in and ObjectMapper.generate on
 * the way out, so each element is read or written as a mappable of its own. The getters and
 * setters hold no logic and share the fields with both methods.
 */
package com.selnoto.touchscreen.ui;

import com.selnoto.db.MappableAdapter;
import com.selnoto.db.MappingFactory;
import com.selnoto.event.ObjectMapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Order as exchanged in maps, with its selections, discounts and totals in cents. A present cash
 * total marks dual pricing, so it stays boxed; the requested time is kept as milliseconds.
 */
public class Order extends MappableAdapter {
    protected String name;
    /**
     * Null when read found no requested value; otherwise read builds it from a millisecond count
     * and write turns it back with getTime, so it round-trips to the millisecond.
     */
    protected Date requested;
    protected boolean hasCustomer;
    /**
     * The numeric type and typeLabel are read and written independently; nothing here keeps the
     * two consistent.
     */
    protected int type;
    protected String typeLabel;
    /**
     * Null until read finds a list under selections; write then leaves the key out, so an order
     * without selections stays without them after a round trip.
     */
    protected ArrayList<Selection> selections;
    protected ArrayList<Discount> discounts;
    protected long subTotal;
    protected long discount;
    protected long tax;
    protected long tip;
    protected long paid;
    protected long gratuity;
    protected long total;
    protected long gratuityPaid;
    protected long balanceDue;
    /**
     * Each Cash and Credit field is read and written under the key spelled like its name, beside
     * the single totals above.
     */
    protected long subTotalCash;
    protected long discountCash;
    protected long taxCash;
    protected long gratuityCash;
    protected Long totalCash;
    protected long subTotalCredit;
    protected long discountCredit;
    protected long taxCredit;
    protected long gratuityCredit;
    protected long totalCredit;

    @Override
    public void read(MappingFactory factory, Map map) throws Exception {
        // The base class reads first, so an exception there stops read before any field of this
        // class changes.
        super.read(factory, map);
        setName(factory.getString(map, "name"));
        setHasCustomer(factory.getBoolean(map, "hasCustomer"));
        setType(factory.getInteger(map, "type"));
        setTypeLabel(factory.getString(map, "typeLabel"));
        // getLong returns a Long, as the requested step shows, and these setters take a primitive
        // long, so unboxing makes read throw when a total comes back null; among the totals only
        // totalCash accepts that.
        setSubTotal(factory.getLong(map, "subTotal"));
        setDiscount(factory.getLong(map, "discount"));
        setTax(factory.getLong(map, "tax"));
        setTip(factory.getLong(map, "tip"));
        setPaid(factory.getLong(map, "paid"));
        setGratuity(factory.getLong(map, "gratuity"));
        setTotal(factory.getLong(map, "total"));
        setGratuityPaid(factory.getLong(map, "gratuityPaid"));
        setBalanceDue(factory.getLong(map, "balanceDue"));
        setSubTotalCash(factory.getLong(map, "subTotalCash"));
        setDiscountCash(factory.getLong(map, "discountCash"));
        setTaxCash(factory.getLong(map, "taxCash"));
        setGratuityCash(factory.getLong(map, "gratuityCash"));
        // setTotalCash keeps the Long as it is, so a missing totalCash stays null rather than
        // becoming zero.
        setTotalCash(factory.getLong(map, "totalCash"));
        setSubTotalCredit(factory.getLong(map, "subTotalCredit"));
        setDiscountCredit(factory.getLong(map, "discountCredit"));
        setTaxCredit(factory.getLong(map, "taxCredit"));
        setGratuityCredit(factory.getLong(map, "gratuityCredit"));
        setTotalCredit(factory.getLong(map, "totalCredit"));
        // Kept boxed so an absent value gives a null Date instead of failing; a value of 1234
        // gives a Date 1234 ms after the epoch.
        Long requestedTime = factory.getLong(map, "requested");
        setRequested(requestedTime == null ? null : new Date(requestedTime));
        // The instanceof test skips a missing or non-list value and leaves the field unchanged;
        // the generated list is copied into a new ArrayList through a raw cast, so its elements
        // are taken to be Selection instances.
        if (map.get("selections") instanceof List) {
            setSelections(new ArrayList(ObjectMapper.generateMappables(factory, (List) map.get("selections"))));
        }
        // Same rule as for selections: only a list replaces the discounts.
        if (map.get("discounts") instanceof List) {
            setDiscounts(new ArrayList(ObjectMapper.generateMappables(factory, (List) map.get("discounts"))));
        }
    }

    @Override
    public Map write(MappingFactory factory, boolean forStorage) {
        // The base class builds the map, so its keys go in first and this method only adds to it.
        Map map = super.write(factory, forStorage);
        factory.put(map, "name", getName());
        factory.put(map, "hasCustomer", hasCustomer());
        factory.put(map, "type", getType());
        factory.put(map, "typeLabel", getTypeLabel());
        factory.put(map, "subTotal", getSubTotal());
        factory.put(map, "discount", getDiscount());
        factory.put(map, "tax", getTax());
        factory.put(map, "tip", getTip());
        factory.put(map, "paid", getPaid());
        factory.put(map, "gratuity", getGratuity());
        factory.put(map, "total", getTotal());
        factory.put(map, "gratuityPaid", getGratuityPaid());
        factory.put(map, "balanceDue", getBalanceDue());
        factory.put(map, "subTotalCash", getSubTotalCash());
        factory.put(map, "discountCash", getDiscountCash());
        factory.put(map, "taxCash", getTaxCash());
        factory.put(map, "gratuityCash", getGratuityCash());
        factory.put(map, "totalCash", getTotalCash());
        factory.put(map, "subTotalCredit", getSubTotalCredit());
        factory.put(map, "discountCredit", getDiscountCredit());
        factory.put(map, "taxCredit", getTaxCredit());
        factory.put(map, "gratuityCredit", getGratuityCredit());
        factory.put(map, "totalCredit", getTotalCredit());
        // Milliseconds since the epoch, or null when no time is set, matching what read expects.
        factory.put(map, "requested", getRequested() == null ? null : getRequested().getTime());
        // The key is left out when there are no selections; read then sees no list and keeps the
        // field null, so the two methods stay in step.
        if (getSelections() != null) {
            map.put("selections", ObjectMapper.generate(factory, getSelections()));
        }
        if (getDiscounts() != null) {
            map.put("discounts", ObjectMapper.generate(factory, getDiscounts()));
        }
        return map;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getRequested() {
        return requested;
    }

    public void setRequested(Date requested) {
        this.requested = requested;
    }

    public boolean hasCustomer() {
        return hasCustomer;
    }

    public void setHasCustomer(boolean hasCustomer) {
        this.hasCustomer = hasCustomer;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeLabel() {
        return typeLabel;
    }

    public void setTypeLabel(String typeLabel) {
        this.typeLabel = typeLabel;
    }

    /**
     * Returns the held list itself, so changes made through it show up in the next write.
     */
    public ArrayList<Selection> getSelections() {
        return selections;
    }

    public void setSelections(ArrayList<Selection> selections) {
        this.selections = selections;
    }

    public ArrayList<Discount> getDiscounts() {
        return discounts;
    }

    public void setDiscounts(ArrayList<Discount> discounts) {
        this.discounts = discounts;
    }

    public long getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(long subTotal) {
        this.subTotal = subTotal;
    }

    public long getDiscount() {
        return discount;
    }

    public void setDiscount(long discount) {
        this.discount = discount;
    }

    public long getTax() {
        return tax;
    }

    public void setTax(long tax) {
        this.tax = tax;
    }

    public long getTip() {
        return tip;
    }

    public void setTip(long tip) {
        this.tip = tip;
    }

    public long getPaid() {
        return paid;
    }

    public void setPaid(long paid) {
        this.paid = paid;
    }

    public long getGratuity() {
        return gratuity;
    }

    public void setGratuity(long gratuity) {
        this.gratuity = gratuity;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getGratuityPaid() {
        return gratuityPaid;
    }

    public void setGratuityPaid(long gratuityPaid) {
        this.gratuityPaid = gratuityPaid;
    }

    public long getBalanceDue() {
        return balanceDue;
    }

    public void setBalanceDue(long balanceDue) {
        this.balanceDue = balanceDue;
    }

    public long getSubTotalCash() {
        return subTotalCash;
    }

    public void setSubTotalCash(long subTotalCash) {
        this.subTotalCash = subTotalCash;
    }

    public long getDiscountCash() {
        return discountCash;
    }

    public void setDiscountCash(long discountCash) {
        this.discountCash = discountCash;
    }

    public long getTaxCash() {
        return taxCash;
    }

    public void setTaxCash(long taxCash) {
        this.taxCash = taxCash;
    }

    public long getGratuityCash() {
        return gratuityCash;
    }

    public void setGratuityCash(long gratuityCash) {
        this.gratuityCash = gratuityCash;
    }

    /**
     * The only boxed total: null when read got no totalCash, and passed to factory.put as null in
     * that case.
     */
    public Long getTotalCash() {
        return totalCash;
    }

    public void setTotalCash(Long totalCash) {
        this.totalCash = totalCash;
    }

    public long getSubTotalCredit() {
        return subTotalCredit;
    }

    public void setSubTotalCredit(long subTotalCredit) {
        this.subTotalCredit = subTotalCredit;
    }

    public long getDiscountCredit() {
        return discountCredit;
    }

    public void setDiscountCredit(long discountCredit) {
        this.discountCredit = discountCredit;
    }

    public long getTaxCredit() {
        return taxCredit;
    }

    public void setTaxCredit(long taxCredit) {
        this.taxCredit = taxCredit;
    }

    public long getGratuityCredit() {
        return gratuityCredit;
    }

    public void setGratuityCredit(long gratuityCredit) {
        this.gratuityCredit = gratuityCredit;
    }

    public long getTotalCredit() {
        return totalCredit;
    }

    public void setTotalCredit(long totalCredit) {
        this.totalCredit = totalCredit;
    }
}

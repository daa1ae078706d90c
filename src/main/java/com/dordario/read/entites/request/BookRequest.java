/*
 * Collects the parameters of a book request on top of AbstractRequest: book details such as name,
 * author, position, type, bar code, price and stock, ownership ids, a free-text search term and
 * paging settings. Setters store values as given with no validation, and getters return the same
 * references. Paging starts at page 1 with 10 rows unless a caller sets otherwise; every other
 * instance field starts null.
 */
package com.dordario.read.entites.request;

import com.dordario.read.entites.AbstractRequest;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 请求实体类
 */
public class BookRequest extends AbstractRequest implements Serializable {


    /**
     * A fixed serialVersionUID keeps Java serialization compatible across builds as long as the
     * fields stay compatible; other request classes may share or differ in this number without
     * conflict, since it is checked per class.
     */
    private static final long serialVersionUID = 3437571105626701802L;
    private String synopsis;


    private String grade;


    private String book_type;


    private String del_flag;

    private String unit_id;//单位id

    private String id;//主键


    private String name;//图书名称


    private String position;//图书位置


    private String author;//图书作者


    private String type;//图书种类


    private String bar_code; //图书条形码


    private String user_id; //用户id


    /**
     * The raw Map elements carry no key or value types, so whoever reads this list must know its
     * contents and cast them.
     */
    private List<Map> list;


    /**
     * Boxed Float and Integer let an unset price or stock stay null, unlike the primitive paging
     * fields, so unboxing them without a null check throws NullPointerException.
     */
    private Float price; //图书价格


    private Integer quantity;//图书库存
    private String search;//检索
    /**
     * Nothing checks the paging values, so setPageNow(0) or a negative setPageSize is stored as
     * is.
     */
    private int pageNow = 1;//当前页,默认第一页
    private int pageSize = 10;//页面显示记录数,默认10条

    private String ins_id;

    public String getAuthor() {
        return author;
    }

    public String getBar_code() {
        return bar_code;
    }

    public String getBook_type() {
        return book_type;
    }

    public String getDel_flag() {
        return del_flag;
    }

    public String getGrade() {
        return grade;
    }

    public String getId() {
        return id;
    }

    public String getIns_id() {
        return ins_id;
    }

    public List<Map> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public int getPageNow() {
        return pageNow;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getPosition() {
        return position;
    }

    public Float getPrice() {
        return price;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public String getSearch() {
        return search;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getType() {
        return type;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBar_code(String bar_code) {
        this.bar_code = bar_code;
    }

    public void setBook_type(String book_type) {
        this.book_type = book_type;
    }

    public void setDel_flag(String del_flag) {
        this.del_flag = del_flag;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIns_id(String ins_id) {
        this.ins_id = ins_id;
    }

    public void setList(List<Map> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageNow(int pageNow) {
        this.pageNow = pageNow;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}

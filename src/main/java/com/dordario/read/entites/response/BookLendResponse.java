/*
 * Holds what the library lending endpoints return, such as the borrow flag and balance, a
 * transaction record, one book with its infos, project and files, and lists of students, titles,
 * data rows and raw maps. Server code and message come from AbstractResponse, while the actsuc
 * accessors are overridden so that flag is stored here. No field is initialised, so anything a
 * handler never sets stays null.
 */
package com.dordario.read.entites.response;

import com.dordario.read.entites.AbstractResponse;
import com.dordario.read.entites.ext.Book;
import com.dordario.read.entites.ext.BookFile;
import com.dordario.read.entites.ext.BookInfos;
import com.dordario.read.entites.ext.BookProject;
import com.dordario.read.entites.ext.Data;
import com.dordario.read.entites.ext.Parent;
import com.dordario.read.entites.ext.Student;
import com.dordario.read.entites.ext.Title;
import com.dordario.read.entites.ext.TransactionRecord;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * <p>Description: 图书馆借阅 </p>
 */
public class BookLendResponse extends AbstractResponse implements Serializable{

	/**
	 * Changing this value makes instances serialized before the change fail to deserialize.
	 */
	private static final long serialVersionUID = 3254307232433198153L;
	//借阅返回标志
	private Integer actsuc;
	//余额
	private Float lastmoney;
	private String yzm;
	private TransactionRecord transactionRecord;
	private Book book;
	private BookInfos bookInfos;
	private BookProject bookProject;
	private List<BookFile> bookFileList;
	private Parent parent;
	private List<Data> lists;
	/**
	 * Elements are raw Map types, so keys and values are untyped and callers must cast what they
	 * read.
	 */
	private List<Map> list;
	/**
	 * Unlike every other field this one is public, so code can assign it directly without going
	 * through setBookInfosList.
	 */
	public List<BookInfos> bookInfosList;
	private List<Student> students;
	private List<Title> titleList;

	/**
	 * Overrides the AbstractResponse accessor, so code holding this object as an AbstractResponse
	 * reads this class's actsuc field.
	 */
	@Override
	public Integer getActsuc() {
		return actsuc;
	}

	public Book getBook() {
		return book;
	}

	public List<BookFile> getBookFileList() {
		return bookFileList;
	}

	public BookInfos getBookInfos() {
		return bookInfos;
	}

	public List<BookInfos> getBookInfosList() {
		return bookInfosList;
	}

	public BookProject getBookProject() {
		return bookProject;
	}

	public Float getLastmoney() {
		return lastmoney;
	}

	public List<Map> getList() {
		return list;
	}

	public List<Data> getLists() {
		return lists;
	}

	public Parent getParent() {
		return parent;
	}

	public List<Student> getStudents() {
		return students;
	}

	public List<Title> getTitleList() {
		return titleList;
	}

	public TransactionRecord getTransactionRecord() {
		return transactionRecord;
	}

	public String getYzm() {
		return yzm;
	}

	@Override
	public void setActsuc(Integer actsuc) {
		this.actsuc = actsuc;
	}

	public void setBook(Book book) {
		this.book = book;
	}

	public void setBookFileList(List<BookFile> bookFileList) {
		this.bookFileList = bookFileList;
	}

	public void setBookInfos(BookInfos bookInfos) {
		this.bookInfos = bookInfos;
	}

	public void setBookInfosList(List<BookInfos> bookInfosList) {
		this.bookInfosList = bookInfosList;
	}

	public void setBookProject(BookProject bookProject) {
		this.bookProject = bookProject;
	}

	/**
	 * The balance is a boxed Float, so when unset it is null rather than 0, and any reader
	 * unboxing it must check for null first.
	 */
	public void setLastmoney(Float lastmoney) {
		this.lastmoney = lastmoney;
	}

	public void setList(List<Map> list) {
		this.list = list;
	}

	public void setLists(List<Data> lists) {
		this.lists = lists;
	}

	public void setParent(Parent parent) {
		this.parent = parent;
	}

	public void setStudents(List<Student> students) {
		this.students = students;
	}

	public void setTitleList(List<Title> titleList) {
		this.titleList = titleList;
	}

	public void setTransactionRecord(TransactionRecord transactionRecord) {
		this.transactionRecord = transactionRecord;
	}

	public void setYzm(String yzm) {
		this.yzm = yzm;
	}
}

/*
 * Carries one Book, one BookProject and a MapPageView page of Data rows, next to
 * AbstractResponse's own members. All three are read-only and returned as stored. Any of them is
 * null when the reply leaves it out.
 */
package com.dordario.read.entites.response;

import com.dordario.read.entites.AbstractResponse;
import com.dordario.read.entites.ext.Book;
import com.dordario.read.entites.ext.BookProject;
import com.dordario.read.entites.util.MapPageView;

import java.io.Serializable;

public class BookResponse extends AbstractResponse implements Serializable {
    private Book book;
    private BookProject bookProject;
    private MapPageView list;

    public Book getBook() {
        return book;
    }

    public BookProject getBookProject() {
        return bookProject;
    }

    public MapPageView getList() {
        return list;
    }
}

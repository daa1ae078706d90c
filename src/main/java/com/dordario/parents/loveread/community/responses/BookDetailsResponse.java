/*
 * Gson model of one book's details under data; bookFileList carries the book's pictures through
 * the shared FileEntity type.
 */
package com.dordario.parents.loveread.community.responses;

import java.util.List;

public class BookDetailsResponse {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String bookName;
        private String author;
        /**
         * Kept as the reply writes it (a number or a string).
         */
        private String price;
        /**
         * An int field, so a missing value reads as 0 after parsing.
         */
        private int quantity;
        private String synopsis;
        private List<BookFileListEntity> bookFileList;

        public String getBookName() {
            return bookName;
        }

        public String getAuthor() {
            return author;
        }

        public String getPrice() {
            return price;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public List<BookFileListEntity> getBookFileList() {
            return bookFileList;
        }

        /**
         * Empty subclass that gives the list its own named element type while path comes from
         * FileEntity.
         */
        public static class BookFileListEntity extends FileEntity {
        }
    }
}

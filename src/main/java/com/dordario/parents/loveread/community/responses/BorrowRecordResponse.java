/*
 * Gson model of a page of borrow records. Each record links a book id, a status code and a nested
 * book with name, author and pictures. DonationListResponse reuses the nested BookEntity and
 * extends it with a price.
 */
package com.dordario.parents.loveread.community.responses;

import java.util.List;

public class BorrowRecordResponse {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity extends PageData<DataEntity.ListEntity> {

        public static class ListEntity {
            private String borrowBooksId;
            private String bookId;
            /**
             * "0" requested, "1" refused, "2" borrowed, "3" returned, "4" cancelled.
             */
            private String status;
            /**
             * Kept as the string the reply sends; nothing here parses it.
             */
            private String insYmdhms;
            private BookEntity book;

            public String getBorrowBooksId() {
                return borrowBooksId;
            }

            public String getBookId() {
                return bookId;
            }

            /**
             * A string, so a caller must match the exact text codes listed on the field.
             */
            public String getStatus() {
                return status;
            }

            public String getInsYmdhms() {
                return insYmdhms;
            }

            public BookEntity getBook() {
                return book;
            }

            public static class BookEntity {
                private String bookName;
                private String author;
                private List<FileEntity> bookFileList;

                public String getBookName() {
                    return bookName;
                }

                public String getAuthor() {
                    return author;
                }

                public List<FileEntity> getBookFileList() {
                    return bookFileList;
                }
            }
        }
    }
}

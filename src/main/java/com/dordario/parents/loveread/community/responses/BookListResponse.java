/*
 * Gson model of a paged book list: PageData supplies pageNum, total and list, and each entry names
 * a book with its pictures. msg sits beside data at the top level.
 */
package com.dordario.parents.loveread.community.responses;

import java.util.List;

public class BookListResponse {
    private String msg;
    private DataEntity data;

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity extends PageData<DataEntity.ListEntity> {

        public static class ListEntity {
            private String bookId;
            private String bookName;
            private String author;
            private List<BookFileListEntity> bookFileList;

            public String getBookId() {
                return bookId;
            }

            public String getBookName() {
                return bookName;
            }

            public String getAuthor() {
                return author;
            }

            public List<BookFileListEntity> getBookFileList() {
                return bookFileList;
            }

            /**
             * Same shape as FileEntity; a field added here affects only book list entries.
             */
            public static class BookFileListEntity extends FileEntity {
            }
        }
    }
}

/*
 * Gson model of a page of donations. Each entry has an id, a status code and a book whose type
 * extends the borrow-record book, so it gets name, author and pictures and adds a price.
 */
package com.dordario.parents.loveread.community.responses;

public class DonationListResponse {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity extends PageData<DataEntity.ListEntity> {

        public static class ListEntity {
            private String bookDonationId;
            /**
             * "1" donated or "2" donating; passed on as a string extra.
             */
            private String status;
            private BookEntity book;

            public String getBookDonationId() {
                return bookDonationId;
            }

            public String getStatus() {
                return status;
            }

            public BookEntity getBook() {
                return book;
            }

            /**
             * The same book as in a borrow record, plus its price as the reply writes it.
             */
            public static class BookEntity extends BorrowRecordResponse.DataEntity.ListEntity.BookEntity {
                /**
                 * Kept as a string, like the price in BookDetailsResponse.
                 */
                private String price;

                public String getPrice() {
                    return price;
                }
            }
        }
    }
}

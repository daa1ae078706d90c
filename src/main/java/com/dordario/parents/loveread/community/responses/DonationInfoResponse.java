/*
 * Holds a donation result as three nested beans: an outer envelope with a numeric code, a message
 * and one data record; the record carries a book; the book carries a list of file entries. Every
 * member is a private field with a plain getter and setter, with no checks, defaults or
 * conversion, so a filled instance returns exactly what was set. Each nested class is a non-static
 * inner class, so an instance can only be made through an instance of the class around it and
 * keeps a hidden reference to it. All levels implement Serializable, so serializing the outer
 * object writes the whole tree.
 */
package com.dordario.parents.loveread.community.responses;

import java.io.Serializable;
import java.util.List;

/**
 * 自定义的捐赠response
 */

public class DonationInfoResponse implements Serializable {

    /**
     * Primitive, so it reads 0 until set; a caller cannot tell a code of 0 from one never filled
     * in.
     */
    private int code;
    /**
     * Null until setData is called, so check getData before reading any nested field.
     */
    private DataEntity data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Non-static inner class, so code outside needs an existing response, as in response.new
     * DataEntity(), and the object keeps that response reachable, also when serialized. No
     * serialVersionUID is declared in any of these classes, so Java derives one from the class
     * shape, and adding or removing a field changes it.
     */
    public class DataEntity implements Serializable {

        /**
         * A single book, null when never set.
         */
        private BookEntity book;
        private String bookDonationId;
        private String bookId;
        private String identifier;
        private String insId;
        private String insYmdhms;
        private String operatorId;
        private String operatorYmdhms;
        /**
         * A long rather than an int, so values above 2147483647 fit without wrapping.
         */
        private long orderNumber;
        /**
         * pageNum and pageSize live on the record itself, not on the envelope; nothing here checks
         * them against each other or against zero.
         */
        private int pageNum;
        private int pageSize;
        private String status;
        /**
         * Kept as text and never parsed here, while transactionIntegral beside it is an int; any
         * arithmetic on the amount needs a conversion by the caller.
         */
        private String transactionAmount;
        private int transactionIntegral;
        private String unitId;
        private String userId;

        /**
         * Returns the stored reference, not a copy, so edits through it change this record.
         */
        public BookEntity getBook() {
            return book;
        }

        public String getBookDonationId() {
            return bookDonationId;
        }

        public String getBookId() {
            return bookId;
        }

        public String getIdentifier() {
            return identifier;
        }

        public String getInsId() {
            return insId;
        }

        public String getInsYmdhms() {
            return insYmdhms;
        }

        public String getOperatorId() {
            return operatorId;
        }

        public String getOperatorYmdhms() {
            return operatorYmdhms;
        }

        public long getOrderNumber() {
            return orderNumber;
        }

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public String getStatus() {
            return status;
        }

        public String getTransactionAmount() {
            return transactionAmount;
        }

        public int getTransactionIntegral() {
            return transactionIntegral;
        }

        public String getUnitId() {
            return unitId;
        }

        public String getUserId() {
            return userId;
        }

        public void setBook(BookEntity book) {
            this.book = book;
        }

        public void setBookDonationId(String bookDonationId) {
            this.bookDonationId = bookDonationId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public void setInsId(String insId) {
            this.insId = insId;
        }

        public void setInsYmdhms(String insYmdhms) {
            this.insYmdhms = insYmdhms;
        }

        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
        }

        public void setOperatorYmdhms(String operatorYmdhms) {
            this.operatorYmdhms = operatorYmdhms;
        }

        public void setOrderNumber(long orderNumber) {
            this.orderNumber = orderNumber;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTransactionAmount(String transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        public void setTransactionIntegral(int transactionIntegral) {
            this.transactionIntegral = transactionIntegral;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Nested one level deeper, so building one needs a DataEntity instance, as in
         * dataEntity.new BookEntity(). It repeats bookId and unitId, which the record also holds;
         * setting one side does not update the other.
         */
        public class BookEntity implements Serializable {

            private String author;
            private String barCode;
            /**
             * The list reference is stored and returned as given, so a caller who changes the list
             * after setBookFileList changes this book as well; null stays null.
             */
            private List<BookFileListEntity> bookFileList;
            private String bookId;
            private String bookName;
            private String bookType;
            private String bookTypeName;
            private String delFlag;
            private String insYmdhms;
            private int pageNum;
            private int pageSize;
            /**
             * A double, so a decimal price such as 0.1 is stored as the nearest binary value, and
             * sums of several prices can drift in the last digits.
             */
            private double price;
            private int quantity;
            private String synopsis;
            private String type;
            /**
             * A long, like orderNumber on the record.
             */
            private long uniqueCode;
            private String unitId;

            public String getAuthor() {
                return author;
            }

            public String getBarCode() {
                return barCode;
            }

            /**
             * Hands back the same list object held in the field, or null if never set, so callers
             * check for null before iterating.
             */
            public List<BookFileListEntity> getBookFileList() {
                return bookFileList;
            }

            public String getBookId() {
                return bookId;
            }

            public String getBookName() {
                return bookName;
            }

            public String getBookType() {
                return bookType;
            }

            public String getBookTypeName() {
                return bookTypeName;
            }

            public String getDelFlag() {
                return delFlag;
            }

            public String getInsYmdhms() {
                return insYmdhms;
            }

            public int getPageNum() {
                return pageNum;
            }

            public int getPageSize() {
                return pageSize;
            }

            public double getPrice() {
                return price;
            }

            public int getQuantity() {
                return quantity;
            }

            public String getSynopsis() {
                return synopsis;
            }

            public String getType() {
                return type;
            }

            public long getUniqueCode() {
                return uniqueCode;
            }

            public String getUnitId() {
                return unitId;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setBarCode(String barCode) {
                this.barCode = barCode;
            }

            public void setBookFileList(List<BookFileListEntity> bookFileList) {
                this.bookFileList = bookFileList;
            }

            public void setBookId(String bookId) {
                this.bookId = bookId;
            }

            public void setBookName(String bookName) {
                this.bookName = bookName;
            }

            public void setBookType(String bookType) {
                this.bookType = bookType;
            }

            public void setBookTypeName(String bookTypeName) {
                this.bookTypeName = bookTypeName;
            }

            public void setDelFlag(String delFlag) {
                this.delFlag = delFlag;
            }

            public void setInsYmdhms(String insYmdhms) {
                this.insYmdhms = insYmdhms;
            }

            public void setPageNum(int pageNum) {
                this.pageNum = pageNum;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public void setSynopsis(String synopsis) {
                this.synopsis = synopsis;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUniqueCode(long uniqueCode) {
                this.uniqueCode = uniqueCode;
            }

            public void setUnitId(String unitId) {
                this.unitId = unitId;
            }

            /**
             * Third level of inner class: an instance needs a BookEntity, as in book.new
             * BookFileListEntity(), and keeps a reference to that book and, through it, to the
             * record and the envelope. Its bookId is a separate field and is not read from the
             * enclosing book.
             */
            public class BookFileListEntity implements Serializable {

                private String bookFileId;
                private String bookId;
                private String insYmdhms;
                /**
                 * A plain string with no check or normalisation.
                 */
                private String path;

                public String getBookFileId() {
                    return bookFileId;
                }

                public String getBookId() {
                    return bookId;
                }

                public String getInsYmdhms() {
                    return insYmdhms;
                }

                public String getPath() {
                    return path;
                }

                public void setBookFileId(String bookFileId) {
                    this.bookFileId = bookFileId;
                }

                public void setBookId(String bookId) {
                    this.bookId = bookId;
                }

                public void setInsYmdhms(String insYmdhms) {
                    this.insYmdhms = insYmdhms;
                }

                public void setPath(String path) {
                    this.path = path;
                }
            }
        }
    }
}

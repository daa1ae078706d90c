/*
 * Gson model of a page of wallet records: RecordEntity supplies title, time and type, and
 * transactionAmount is added as a string, so any arithmetic needs parsing by the caller.
 */
package com.dordario.parents.loveread.community.responses;

public class WalletUseRecordResponse {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity extends PageData<DataEntity.ListEntity> {

        public static class ListEntity extends RecordEntity {
            private String transactionAmount;

            public String getTransactionAmount() {
                return transactionAmount;
            }
        }
    }
}

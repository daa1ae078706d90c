package com.dordario.parents.loveread.community.responses;

public class IntegralUseRecordResponse {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity extends PageData<DataEntity.ListEntity> {

        public static class ListEntity {
            private String title;
            private String insYmdhms;
            /**
             * A type ending in "0" is a gain.
             */
            private String type;
            private String transactionIntegral;

            public String getTitle() {
                return title;
            }

            public String getInsYmdhms() {
                return insYmdhms;
            }

            public String getType() {
                return type;
            }

            public String getTransactionIntegral() {
                return transactionIntegral;
            }
        }
    }
}

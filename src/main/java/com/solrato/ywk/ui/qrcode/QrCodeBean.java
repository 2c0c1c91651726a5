/*
 * Holds a pickup QR payload: the code text plus the depot it belongs to, with the depot's name,
 * code, address and its resident workers' names and phones. ShareActivity builds it with
 * JsonUtil.fromJson from an intent extra and reads it only through these getters, so each value
 * may be null when its field is absent.
 */
package com.solrato.ywk.ui.qrcode;

import java.util.List;

public class QrCodeBean {
    /**
     * 二维码 文字
     */
    private String qrCode;
    private Depot depot;

    public String getQrCode() {
        return qrCode;
    }

    public Depot getDepot() {
        return depot;
    }

    public static class Depot{
        private String depotName;
        private String depotCode;
        private String depotAddress;
        /**
         * May be null or empty; ShareActivity checks it with Utils.isListEmpty before building one
         * row per worker.
         */
        private List<Worker> residentWorkerList;

        public String getDepotCode() {
            return depotCode;
        }

        public String getDepotName() {
            return depotName;
        }

        public String getDepotAddress() {
            return depotAddress;
        }

        public List<Worker> getResidentWorkerList() {
            return residentWorkerList;
        }

        public static class Worker{
            private String residenName;
            private String residentPhone;

            public String getResidenName() {
                return residenName;
            }

            public String getResidentPhone() {
                return residentPhone;
            }

        }
    }

}

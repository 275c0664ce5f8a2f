{
    "data": {
        "advertisement": {
            "fbAdsBanner": "",
            "fbAdsFull": "",
            "fbAdsNative": ""
        }
    }
}

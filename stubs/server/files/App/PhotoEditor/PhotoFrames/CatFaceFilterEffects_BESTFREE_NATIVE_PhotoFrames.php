{
    "data": {
        "listPhotoFrames": [
            {"name": "Hearts", "folder": "hearts", "totalImage": 4, "cover": "hearts_cover.png", "icon": "hearts_icon.png"},
            {"name": "Flowers", "folder": "flowers", "totalImage": 4, "cover": "flowers_cover.png", "icon": "flowers_icon.png"},
            {"name": "Stars", "folder": "stars", "totalImage": 4, "cover": "stars_cover.png", "icon": "stars_icon.png"}
        ]
    }
}

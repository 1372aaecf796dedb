package com.EldaLio.data.entity;

/**
 * 公众号图片
 */
public class PublicPicResponse {
    private String publicPic;

    public String getPublicPic() {
        return publicPic;
    }
}

/*
 * Holds one payment request as plain strings, with no parsing or checks. Every field starts null
 * and keeps whatever its setter is given.
 */
package com.brivania.combine.model;

/**
 * What the game pays for: the amount in cents, its order, the goods and the player.
 */
public class FYCombinePayInfo {
    /**
     * A whole number of cents written as a string, so "1999" is 19.99, the price the container
     * test expects to see logged for the SDK payment.
     */
    private String mPayAmount;
    /**
     * The game's own order id; the container test expects it back under both game_order_id and
     * cp_order_id in the pay answer.
     */
    private String mGameOrderId;
    private String mGoodsId;
    private String mGoodsName;
    private String mPlayerId;
    private String mPlayerName;
    private String mServerId;
    private String mServerName;

    public String getPayAmount() {
        return mPayAmount;
    }

    public void setPayAmount(String payAmount) {
        mPayAmount = payAmount;
    }

    public String getGameOrderId() {
        return mGameOrderId;
    }

    public void setGameOrderId(String gameOrderId) {
        mGameOrderId = gameOrderId;
    }

    public String getGoodsId() {
        return mGoodsId;
    }

    public void setGoodsId(String goodsId) {
        mGoodsId = goodsId;
    }

    public String getGoodsName() {
        return mGoodsName;
    }

    public void setGoodsName(String goodsName) {
        mGoodsName = goodsName;
    }

    public String getPlayerId() {
        return mPlayerId;
    }

    public void setPlayerId(String playerId) {
        mPlayerId = playerId;
    }

    public String getPlayerName() {
        return mPlayerName;
    }

    public void setPlayerName(String playerName) {
        mPlayerName = playerName;
    }

    public String getServerId() {
        return mServerId;
    }

    public void setServerId(String serverId) {
        mServerId = serverId;
    }

    public String getServerName() {
        return mServerName;
    }

    public void setServerName(String serverName) {
        mServerName = serverName;
    }
}

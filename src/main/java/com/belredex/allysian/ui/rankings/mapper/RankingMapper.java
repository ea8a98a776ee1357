/*
 * Turns leaderboard data into the display models the rankings screens use: users from a ranking
 * page or the current user's own performance, and ranking headers either from a server ranking
 * model or built from a bare period code alone. The private helpers map the four known period
 * codes ("alltime", "last24h", "lastweek", "thismonth") to a label, two gradient colors and a sort
 * order. They are also the fallback colors when a server model leaves its colors empty. Every
 * method is static and returns a new object without keeping any state.
 */
package com.belredex.allysian.ui.rankings.mapper;

import android.text.TextUtils;

import com.belredex.allysian.data.api.models.UserPerformance;
import com.belredex.allysian.data.api.models.rankings.RankingModel;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.rankings.model.RankingItemModel;
import com.belredex.allysian.ui.rankings.model.RankingUser;

public class RankingMapper {

    /**
     * Builds a ranking row from a list entry whose place is given by the caller. Null name parts
     * become empty strings, so a missing first name yields a leading space, as in " Lee". The top
     * places (any place below 4) split the name over two lines: "Ann" and "Lee" at place 2 give
     * "Ann\nLee", and at place 5 they give "Ann Lee".
     */
    public static RankingUser mapUser(UserEntity entity, int place) {
        RankingUser user = new RankingUser();
        user.imageName = entity.image_name;
        user.imagePath = entity.image_path;
        user.imageSmallName = entity.image_name_small;
        user.rankingScore = entity.leaderboard_points;
        user.place = place;
        user.location = entity.location;
        user.userId = entity.user_id;

        String firstName = entity.first_name == null ? "" : entity.first_name;
        String lastName = entity.last_name == null ? "" : entity.last_name;
        String nameFormat = place < 4 ? "%s\n%s" : "%s %s";
        user.fullName = String.format(nameFormat, firstName, lastName);

        return user;
    }

    /**
     * Current user is model class {@link UserPerformance} and has other
     * properties than {@link UserEntity}
     */
    public static RankingUser mapUser(UserPerformance performance) {
        RankingUser user = new RankingUser();
        user.imageName = performance.getImageName();
        user.imagePath = performance.getImagePath();
        user.imageSmallName = performance.getImageNameSmall();
        user.rankingScore = performance.getRankPoints();
        // The place comes from the performance's rank position, and the name below always stays on
        // one line, whatever that place is.
        user.place = performance.getRankPosition();
        user.location = performance.getLocation();
        user.userId = performance.getUserId();

        String firstName = performance.getFirstName() == null ? "" : performance.getFirstName();
        String lastName = performance.getLastName() == null ? "" : performance.getLastName();
        String nameFormat = "%s %s";
        user.fullName = String.format(nameFormat, firstName, lastName);

        return user;
    }

    /**
     * Used when no server ranking model exists. Everything is derived from the period code, and
     * the category is a fixed label, so unknown codes get an empty label, black-to-empty colors
     * and order 0.
     */
    public static RankingItemModel rankingModelForPeriod(String period) {
        RankingItemModel rankingItem = new RankingItemModel();
        rankingItem.setPeriod(nameForPeriod(period));
        rankingItem.setBgStartColor(gradientStartColorForPeriod(period));
        rankingItem.setBgEndColor(gradientEndColorForPeriod(period));
        rankingItem.setPeriodCode(period);
        rankingItem.setPeriodOrder(orderOfPeriod(period));
        rankingItem.setCategory("Overall engagement");
        return rankingItem;
    }

    /**
     * Copies the server model field by field. Only the gradient colors fall back to the
     * period-based defaults, and only when they are null or empty. The link open type reads
     * model.linkto.value, so linkto must be non-null.
     */
    public static RankingItemModel mapRankingModel(RankingModel model) {
        RankingItemModel rankingItem = new RankingItemModel();
        rankingItem.setPeriod(model.periodName);
        rankingItem.setBgStartColor(!TextUtils.isEmpty(model.bgStartColor)
                ? model.bgStartColor : gradientStartColorForPeriod(model.period));
        rankingItem.setBgEndColor(!TextUtils.isEmpty(model.bgEndColor)
                ? model.bgEndColor : gradientEndColorForPeriod(model.period));
        rankingItem.setPeriodCode(model.period);
        rankingItem.setPeriodOrder(model.order);
        rankingItem.setCategory(model.description);
        rankingItem.setSponsorImageName(model.sponsorImageName);
        rankingItem.setSponsorImagePath(model.sponsorImagePath);
        rankingItem.setStatisticId(model.statActionId);
        rankingItem.setId(model.id);
        rankingItem.setLinkUrl(model.linkToUrl);
        rankingItem.setLinkOpenType(model.linkto.value);
        rankingItem.setRankType(model.rankType);
        rankingItem.setSortField(model.sortField);
        return rankingItem;
    }

    private static String nameForPeriod(String periodCode) {
        String periodModelValue = "";
        // A Java switch on a null String throws, so null is turned into "", which matches no case
        // and keeps the default.
        switch (periodCode != null ? periodCode : "") {
            case "alltime":
                periodModelValue = "All time";
                break;
            case "last24h":
                periodModelValue = "Today";
                break;
            case "lastweek":
                periodModelValue = "This week";
                break;
            case "thismonth":
                periodModelValue = "This month";
                break;
        }
        return periodModelValue;
    }

    /**
     * Unknown or null codes return "#000000", while the matching end color helper returns "" for
     * them.
     */
    private static String gradientStartColorForPeriod(String periodCode) {
        String startHex = "#000000";
        switch (periodCode != null ? periodCode : "") {
            case "alltime":
                startHex = "#429321";
                break;
            case "last24h":
                startHex = "#3024ad";
                break;
            case "lastweek":
                startHex = "#0a8470";
                break;
            case "thismonth":
                startHex = "#f76b1c";
                break;
        }
        return startHex;
    }

    private static String gradientEndColorForPeriod(String periodCode) {
        String endHex = "";
        switch (periodCode != null ? periodCode : "") {
            case "alltime":
                endHex = "#b5ed51";
                break;
            case "last24h":
                endHex = "#c66dd6";
                break;
            case "lastweek":
                endHex = "#6dd6c4";
                break;
            case "thismonth":
                endHex = "#fad861";
                break;
        }
        return endHex;
    }

    /**
     * Gives the tab order: last24h 1, lastweek 2, thismonth 3, alltime 4, and 0 for anything else.
     */
    private static int orderOfPeriod(String periodCode) {
        int order = 0;
        switch (periodCode != null ? periodCode : "") {
            case "alltime":
                order = 4;
                break;
            case "last24h":
                order = 1;
                break;
            case "lastweek":
                order = 2;
                break;
            case "thismonth":
                order = 3;
                break;
        }
        return order;
    }


}

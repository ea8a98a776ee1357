/*
 * Runs the moderation steps for a challenge album as chains of asynchronous Altazo API calls, each
 * call started from the previous call's callback. Rejecting sets a single approval status.
 * Approving first activates the challenge by publishing its album metadata and marking its
 * tournament active, and only then sets the approved or featured status. Removing a post untags
 * its album from the challenge metadata, then deletes the post album and its tournament. Results
 * go to an optional listener: a success callback after the last step, or an error callback from
 * the first failing step, with nothing done earlier undone.
 */
package com.belredex.allysian.ui.challenges;

import android.content.Context;

import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.altazo.AltazoProxy;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.responses.ChannelAlbumMetaData;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ApprovalStatus;
import com.altazo.sdk.helpers.StringHelper;

import java.util.List;

public class ChallengeApi {



    /**
     * Makes one approval-status call as the logged-in user; any status other than Valid is
     * reported through the error callback with the call's exception.
     */
    public static void performRejectChallenge(Context context, long challengeAlbumId,  IOnFinishedRejectChallenge listener){
        AltazoApiHelper.set(context).accountId(UserDBEntity.loggedInId()).albumApi().performApproveAlbum(challengeAlbumId, ApprovalStatus.REJECTED, (status, response, error, request) -> {
            if (status.equals(AltazoApiCall.Status.Valid)){
                if (listener != null){
                    listener.onRejectChallengeSuccess();
                }
            }else {
                if (listener != null){
                    listener.onRejectChallengeError(error);
                }
            }
        });

    }

    /**
     * Activation must succeed before the approval status is sent, and featureChallenge picks
     * FEATURED over APPROVED for that status. An activation failure is passed on as an approve
     * error, so callers get a single error callback whichever stage fails.
     */
    public static void performApproveChallenge(Context context, long challengeAlbumId, long executiveTournamentId, long executiveAccountId, boolean featureChallenge, IOnFinishedApproveChallenge listener){

        performActivateChallenge(context, challengeAlbumId, executiveTournamentId, executiveAccountId, new IOnFinishedActivateChallenge() {
            @Override
            public void onActivatedChallengeSuccess() {
                // Runs only after activation, so if this call fails the album stays published and
                // the tournament stays active.
                AltazoApiHelper.set(context).accountId(UserDBEntity.loggedInId()).albumApi().performApproveAlbum(challengeAlbumId, featureChallenge ? ApprovalStatus.FEATURED : ApprovalStatus.APPROVED, (status, response, error, request) -> {
                    if (status.equals(AltazoApiCall.Status.Valid)){
                        if (listener != null){
                            listener.onApproveChallengeSuccess();
                        }
                    }else {
                        if (listener != null){
                            listener.onApproveChallengeError(error);
                        }
                    }
                });
            }

            @Override
            public void onActivatedChallengeError(Exception error) {
                if (listener != null){
                    listener.onApproveChallengeError(error);
                }
            }
        });

    }


    /**
     * Three calls in sequence: fetch the album as the logged-in user, write its metadata back with
     * the published and visible flags set, then mark the tournament active using the given
     * executive account instead of the logged-in one.
     */
    private static void performActivateChallenge(Context context, long challengeAlbumId, long executiveTournamentId, long executiveAccountId, IOnFinishedActivateChallenge listener){

        AltazoApiHelper.set(context).accountId(UserDBEntity.loggedInId()).albumApi().performGetAlbum(challengeAlbumId, (status, response, error, request) -> {
            if (status.equals(AltazoApiCall.Status.Valid)){
                ChannelAlbumMetaData channelAlbumMetaData = AltazoProxy.toChannelAlbumMetaData(response.getMetaData(), response.getAlbumId());

                // Metadata that cannot be converted stops the chain before any write; a fresh
                // exception is built because the fetch itself reported Valid.
                if (channelAlbumMetaData == null) {
                    if (listener != null){
                        listener.onActivatedChallengeError(new IllegalStateException("Challenge album metadata unavailable"));
                    }
                    return;
                }
                // Only these two flags change, so the rewritten JSON keeps every other value that
                // was fetched.
                channelAlbumMetaData.is_published = true;
                channelAlbumMetaData.visibility_show = true;

                String metaData = Altazo.getInstance().getGson().toJson(channelAlbumMetaData, ChannelAlbumMetaData.class);

                // Only the metadata JSON is given; every other field argument of the update is
                // null.
                AltazoApiHelper.set(context).accountId(UserDBEntity.loggedInId()).albumApi().performUpdateAlbum(
                        challengeAlbumId,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        metaData,
                        (status1, response1, error1, request1) -> {
                    if (status1.equals(AltazoApiCall.Status.Valid)){
                        // The active flag is sent as a request parameter, with null as the second
                        // argument of the tournament update.
                        AltazoApiHelper.set(context).accountId(executiveAccountId).addParam("active", true).tournamentApi().performUpdateTournament(executiveTournamentId, null, (status2, response2, error2, request2) -> {
                            if (status2.equals(AltazoApiCall.Status.Valid)){
                                if (listener != null){
                                    listener.onActivatedChallengeSuccess();
                                }

                            }else {
                                if (listener != null){
                                    listener.onActivatedChallengeError(error2);
                                }
                            }
                        });
                    }else {
                        if (listener != null){
                            listener.onActivatedChallengeError(error1);
                        }
                    }
                });
            }else {
                if (listener != null){
                    listener.onActivatedChallengeError(error);
                }
            }
        });
    }

    /**
     * Steps run in order: fetch the challenge album, rebuild its id list without the post, save it
     * under the executive account, then, as the logged-in user, delete the post album and finally
     * the post's tournament. A failure stops the chain and leaves earlier steps in place; for
     * example, a failed album delete leaves the post untagged but still present.
     */
    public static void performRemoveChallengePostFromChallenge(Context context, long challengeAlbumId, long postAlbumId, long postsTournamentId, IOnFinishedDeleteChallengePost listener){
        AltazoApiHelper.set(context).accountId(UserDBEntity.loggedInId()).albumApi().performGetAlbum(challengeAlbumId, (status, response, error, request) -> {
            if (status.equals(AltazoApiCall.Status.Valid)){
                ChannelAlbumMetaData channelAlbumMetaData = AltazoProxy.toChannelAlbumMetaData(response.getMetaData(), response.getAlbumId());
                // Unparsable metadata ends the chain before any change is made.
                if (channelAlbumMetaData == null){
                    if (listener != null){
                        listener.onDeleteError(error);
                    }
                    return;
                }

                // Get the album ids list, remove the post album id and convert to metadata string
                List<Long> challengePostAlbumIds = channelAlbumMetaData.getAlbumIdsList();
                // The long argument is boxed to Long, so this is List.remove(Object): it drops the
                // first entry equal to the id rather than an entry at an index, and leaves the
                // list unchanged if the id is absent. With ids 5, 9 and 12 and postAlbumId 9, the
                // list becomes 5 and 12.
                challengePostAlbumIds.remove(postAlbumId);

                // The remaining ids replace the stored string through commaSeparateLongs before
                // the metadata is serialized again.
                channelAlbumMetaData.albumIds = StringHelper.commaSeparateLongs(challengePostAlbumIds);
                String metaData = Altazo.getInstance().getGson().toJson(channelAlbumMetaData, ChannelAlbumMetaData.class);

                // Call to update the challenge album's metadata. Use the executive account.
                AltazoApiHelper.set(context).accountId(AltazoManager.getExecutiveAccountId()).albumApi().performUpdateAlbum(
                        challengeAlbumId,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        metaData,
                        (status1, response1, error1, request1) -> {

                    if (status1.equals(AltazoApiCall.Status.Valid)){
                        // Post album was successfully untagged from challenge.

                        // The logged in user deletes the stale post album.
                        AltazoApiHelper.set(context).accountId(UserDBEntity.loggedInId()).albumApi().performDeleteAlbum(postAlbumId, (status2, response2, error2, request2) -> {
                            if (status2.equals(AltazoApiCall.Status.Valid)){
                                // Once the post album has been deleted, delete stale tournament
                                AltazoApiHelper.set(context).accountId(UserDBEntity.loggedInId()).tournamentApi().performDeleteTournament(postsTournamentId, (status3, response3, error3, request3) -> {
                                    if (status3.equals(AltazoApiCall.Status.Valid)){
                                        if (listener != null){
                                            listener.onDeleteSuccess();
                                        }
                                    }else {
                                        if (listener != null){
                                            listener.onDeleteError(error3);
                                        }
                                    }
                                });

                            }else {
                                if (listener != null){
                                    listener.onDeleteError(error2);
                                }
                            }
                        });


                    }else {
                        if (listener != null){
                            listener.onDeleteError(error1);
                        }
                    }

                });
            }else {
                if (listener != null){
                    listener.onDeleteError(error);
                }
            }
        });
    }


    /**
     * Callback pairs for the operations above; each request ends in exactly one call of its pair,
     * and a null listener simply skips the result.
     */
    public interface IOnFinishedRejectChallenge {
        void onRejectChallengeSuccess();
        void onRejectChallengeError(Exception error);
    }

    public interface IOnFinishedApproveChallenge {
        void onApproveChallengeSuccess();
        void onApproveChallengeError(Exception error);
    }

    public interface IOnFinishedActivateChallenge {

        void onActivatedChallengeSuccess();
        void onActivatedChallengeError(Exception error);

    }

    public interface IOnFinishedDeleteChallengePost {
        void onDeleteSuccess();
        void onDeleteError(Exception error);
    }
}

/*
 * Drives ticket creation and attachment upload for a TicketView through one TicketModel. Each
 * public method checks that a view is attached, shows loading, gathers request data from the view,
 * sets a request and a callback on the model and then runs it. The callback checks attachment
 * again, hides loading, parses the JSON reply into a Result and sends code 0 to the view's success
 * method. Any other code, or a parse exception, goes to showError, with -1 used for errors raised
 * locally. The upload path turns the returned attachment tokens into a JSON array that the view
 * receives under "uploads".
 */
package unnamed;

import com.kf5.sdk.helpcenter.entity.Attachment;
import com.kf5.sdk.system.entity.Result;
import com.kf5.sdk.ticket.entity.AttachmentsObj;
import com.kf5.sdk.ticket.entity.RequesterObj;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class TicketPresenter extends BasePresenter3<TicketView> {
    /**
     * Both methods set their request and callback on this one model before running it, so those
     * steps must stay ahead of model.run().
     */
    public final TicketModel model;
    public TicketPresenter(TicketModel model) {
        this.model = model;
    }

    /**
     * 创建工单
     */
    public void createTicket(Map<String, String> options) {
        checkViewAttached();
        getMvpView().showLoading("");
        Map<String, String> params = new ParamMap<>();
        // The options are added after the view's parameters, so under putAll a key present in both
        // takes the options value.
        params.putAll(getMvpView().getTicketParams());
        if (options != null) {
            params.putAll(options);
        }
        // Ticket creation sends no files, hence the null file argument.
        TicketModel.TicketRequest request = new TicketModel.TicketRequest(params, null, TicketModel.TicketAction.CREATE_TICKET);
        model.setRequestValues(request);
        model.setUseCaseCallback(new Model.Callback<TicketModel.TicketResponse>() {
            @Override
            public void onError(String error) {
                // The view may have been detached while the request ran, so it is only touched
                // when still attached.
                if (isViewAttached()) {
                    TicketPresenter.this.getMvpView().hideLoading();
                    TicketPresenter.this.getMvpView().showError(-1, error);
                }
            }

            @Override
            public void onSuccess(TicketModel.TicketResponse response) {
                if (TicketPresenter.this.isViewAttached()) {
                    getMvpView().hideLoading();
                    try {
                        Result result = Result.fromJson(response.json, RequesterObj.class);
                        // A null result ends here with loading hidden and no message shown.
                        if (result != null) {
                            int code = result.getCode();
                            if (code == 0) {
                                TicketPresenter.this.getMvpView().onCreateTicketSuccess();
                            } else {
                                TicketPresenter.this.getMvpView().showError(code, result.getMessage());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse failure is reported with -1, since there is no server code for
                        // it.
                        TicketPresenter.this.getMvpView().showError(-1, e.getMessage());
                    }
                }
            }
        });
        model.run();

    }

    /**
     * 上传附件
     */
    public void uploadAttachments() {
        checkViewAttached();
        getMvpView().showLoading("");
        Map<String, String> params = new ParamMap<>();
        // The upload carries no form parameters; the files come from the view.
        TicketModel.TicketRequest request = new TicketModel.TicketRequest(params, getMvpView().getAttachmentFiles(), TicketModel.TicketAction.UPLOAD_ATTACHMENT);
        model.setRequestValues(request);
        model.setUseCaseCallback(new Model.Callback<TicketModel.TicketResponse>() {
            @Override
            public void onError(String error) {
                if (isViewAttached()) {
                    getMvpView().hideLoading();
                    getMvpView().showError(-1, error);
                }
            }

            @Override
            public void onSuccess(TicketModel.TicketResponse response) {
                if (isViewAttached()) {
                    getMvpView().hideLoading();
                    try {
                        Result result = Result.fromJson(response.json, AttachmentsObj.class);
                        if (result != null) {
                            int code = result.getCode();
                            if (code == 0) {
                                AttachmentsObj attachmentsObj = (AttachmentsObj) result.getData();
                                List<Attachment> attachmentList = new ArrayList<>();
                                // Null data or a null attachment list leaves the list empty, and
                                // the view still gets an uploads entry.
                                if (attachmentsObj != null) {
                                    List<Attachment> attachments = attachmentsObj.getAttachments();
                                    if (attachments != null) {
                                        attachmentList.addAll(attachments);
                                    }
                                }
                                Map<String, String> uploads = new ParamMap<>();
                                JSONArray array = new JSONArray();
                                // Tokens keep the reply order: attachments with tokens t1 and t2
                                // give an array holding t1 at index 0 and t2 at index 1.
                                for (int i = 0; i < attachmentList.size(); i++) {
                                    Attachment attachment = attachmentList.get(i);
                                    array.put(i, attachment.getToken());
                                }
                                uploads.put("uploads", NBSJSONArrayInstrumentation.toString(array));
                                getMvpView().onUploadAttachmentsSuccess(uploads);
                            } else {
                                getMvpView().showError(code, result.getMessage());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().showError(-1, e.getMessage());
                    }
                }
            }
        });
        model.run();
    }

}

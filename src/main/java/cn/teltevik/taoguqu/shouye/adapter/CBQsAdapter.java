/*
 * Binds a list of expert appraisal replies, followed by a trailing "more" footer, into a
 * RecyclerView and handles the clicks on each row. Audio replies play through the shared
 * MediaEngine, and the adapter tracks which button is playing. Text replies are shown in a
 * CosTextView. A free listen posts a signed order, then fetches that single item again by thing_id
 * and swaps it into the list. The adapter registers with EventBus when constructed and unregisters
 * on detach, so it receives payment results tagged "ONE"; a success result triggers the
 * listen-payback call and then the same single-item refresh.
 */
package cn.teltevik.taoguqu.shouye.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.auction.activity.PayActivity;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.circle.CircleaActivity;
import cn.teltevik.taoguqu.circle.activity.CircleReAllActivity;
import cn.teltevik.taoguqu.circle.view.CosTextView;
import cn.teltevik.taoguqu.circleexpert.utils.TimeUtils;
import cn.teltevik.taoguqu.jianding.activity.NewExpertDelActivity;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.mine.event.CommonTagEvent;
import cn.teltevik.taoguqu.newhome.activity.PayFailActivity;
import cn.teltevik.taoguqu.shouye.bean.QuanItemBean;
import cn.teltevik.taoguqu.shouye.bean.ShouYeBean.DataBean.AppraisalBean;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.EncryptUtil;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.MediaEngine;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.photocat.ImagePagerActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 专家答复适配器
 */

public class CBQsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Backing data. addData replaces this reference rather than copying it, and getSignleData later
   * overwrites single entries in place.
   */
  List<AppraisalBean> list = new ArrayList<>();
  private LayoutInflater mLayoutInflater;
  private Context mContext;
  private OnItemListener<String> listener;
  /**
   * Position of the row whose free listen was last clicked. getSignleData reads it to know which
   * row to replace.
   */
  private int currentPosition = 0;
  /**
   * View type codes returned by getItemViewType: 1 for the footer and 0 for reply rows.
   */
  private int BottomType = 1;
  private int CommomnType = 0;
  /**
   * Button and length string of the clip the engine last reported as prepared. playVoice uses them
   * to restore that button's label when a different clip starts. Both are set together in
   * onPrepared and cleared together in onCompletion.
   */
  private Button lastBtn;
  private String lastViocelenth = "";
  /**
   * Order number from the listen-order response, kept so changedingdan can report it after
   * payment.
   */
  private String pay_sn;
  /**
   * thing_id of the clicked free-listen row, used together with currentPosition for the single-row
   * refresh.
   */
  private String thing_id;

  public CBQsAdapter(Context context) {
    // eventPay only receives payment results while this registration is active;
    // onDetachedFromRecyclerView undoes it, so the two calls must stay paired.
    EventBus.getDefault().register(this);
    this.mContext = context;
  }

  /**
   * Null input is ignored and the current list is kept. This method does not call
   * notifyDataSetChanged itself.
   */
  public void addData(List<AppraisalBean> list) {
    if (list != null) {
      this.list = list;
    }
  }

  public void clearData() {
    // Clears the list in place, so a list previously passed to addData is emptied as well.
    // getItemCount then becomes 0, which also removes the footer.
    list.clear();
    notifyDataSetChanged();
  }

  public void addVoiceListener(OnItemListener<String> listener) {
    this.listener = listener;
  }


  /**
   * Positions 0 to size-1 are reply rows and position size is the footer. For example, with 3
   * replies, positions 0 to 2 return 0 and position 3 returns 1.
   */
  @Override public int getItemViewType(int position) {
    return list != null && !list.isEmpty() ? (position <= list.size() - 1 ? CommomnType : BottomType)
        : CommomnType;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The inflater is created once from the first parent and reused. The footer uses item_bottom
    // and reply rows use item_new_souye.
    if (mLayoutInflater == null) {
      mLayoutInflater = LayoutInflater.from(parent.getContext());
    }
    return viewType == BottomType ? new MoreHolder(
        mLayoutInflater.inflate(R.layout.item_bottom, parent, false))
        : new Holder(mLayoutInflater.inflate(R.layout.item_new_souye, parent, false));
  }

  @Override public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    mContext = null;
    EventBus.getDefault().unregister(this);
    super.onDetachedFromRecyclerView(recyclerView);
  }

  /**
   * Holders are recycled, so every listener is set again on each bind. Each click handler reads
   * the AppraisalBean captured at bind time.
   */
  @Override public void onBindViewHolder(RecyclerView.ViewHolder hold, final int position) {
    if (hold instanceof Holder) {
      final Holder holder = (Holder) hold;
      final AppraisalBean appraisalBean = list.get(position);
      //查看全部
      holder.ll_all.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          Intent intent = new Intent(mContext, CircleReAllActivity.class);
          intent.putExtra("thing_id", appraisalBean.getThing_id());
          mContext.startActivity(intent);
        }
      });
      //专家姓名
      holder.expertName.setText(appraisalBean.getExpert_name() + "");
      //跳转专家详情页
      holder.expertName.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          Intent intent = new Intent(mContext, NewExpertDelActivity.class);
          intent.putExtra("id", appraisalBean.getExpert_id());
          mContext.startActivity(intent);
        }
      });
      //专家标签
      holder.expertFea.setText(appraisalBean.getSpecialty() + "鉴宝专家");
      //跳转专家详情页
      holder.expertFea.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          Intent intent = new Intent(mContext, NewExpertDelActivity.class);
          intent.putExtra("id", appraisalBean.getExpert_id());
          mContext.startActivity(intent);
        }
      });
      //描述
      holder.desc.setText(appraisalBean.getDesc() + "");
      //设置金额
      holder.mPrice.setText("￥" + appraisalBean.getResell_price());
      //专家头像
      ImageLoad.loadCircle(appraisalBean.getHeadimg(), holder.imageZhuanjia,
          R.drawable.zhuanjia);

      //0代表是音频
      if ("0".equals(appraisalBean.getRtype())) {
        //显示音频按钮
        holder.btnY.setVisibility(View.VISIBLE);
        //文本回复消失
        holder.text_ev.setVisibility(View.GONE);
        // Audio branch. An is_listen value of 1 means the user already has access, so the button
        // shows the clip length formatted by TimeUtils and plays directly.
        holder.listenNum.setText(appraisalBean.getListen_num() + "人听过");
        if (list.get(position).getIs_listen() == 1) {
          final String voice_length = list.get(position).getVoice_length();
          holder.btnY.setText(TimeUtils.getMinAndSec(voice_length));
          holder.btnY.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              // Playback needs a logged-in user. Without one, the login screen opens and nothing
              // plays.
              if (!CheckLoadUtil.checkIsLoad(mContext)) {
                Intent intent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
              } else {
                String voice = list.get(position).getVoice();
                playVoice(voice, voice_length, holder.btnY);
              }
            }
          });
        } else {  //未听过
          // Unheard audio counts as free only when the price string is exactly "0.00". Any other
          // value, for example "9.90", is shown as a price label.
          if ("0.00".equals(list.get(position).getPrice())) {//免费听
            holder.btnY.setText("限时免费听");
            holder.btnY.setOnClickListener(new View.OnClickListener() {
              @Override public void onClick(View v) {
                if (!CheckLoadUtil.checkIsLoad(mContext)) {
                  Intent intent = new Intent(mContext, LoginActivity.class);
                  mContext.startActivity(intent);
                } else {
                  // Both fields are set before produceform so that its success path can refresh
                  // exactly this row. Playback starts at once and does not wait for that request.
                  currentPosition = position;
                  thing_id = appraisalBean.getThing_id();
                  produceform(appraisalBean.getReply_id(), appraisalBean.getPrice());
                  String voice = list.get(position).getVoice();
                  String voice_length = list.get(position).getVoice_length();
                  playVoice(voice, voice_length, holder.btnY);
                }
              }
            });
          } else {    //按钮显示金额
            holder.btnY.setText(list.get(position).getPrice() + "元偷偷听");
            // Paid audio is not bought from the list; the click only opens the item's detail page.
            holder.btnY.setOnClickListener(new View.OnClickListener() {
              @Override public void onClick(View v) {
                //跳转详情页
                Intent intent = new Intent(mContext, CircleReAllActivity.class);
                intent.putExtra("thing_id", appraisalBean.getThing_id());
                mContext.startActivity(intent);
              }
            });
          }
        }
      } //文字
      else if ("1".equals(appraisalBean.getRtype())) {
        holder.text_ev.setVisibility(View.VISIBLE);
        holder.btnY.setVisibility(View.GONE);
        holder.listenNum.setText(appraisalBean.getListen_num() + "人看过");
        // Text branch. Text the user has already read is shown as plain text, capped at two lines
        // with a trailing ellipsis.
        if (list.get(position).getIs_listen() == 1) {
          holder.text_ev.setType(CosTextView.NORMAl);
          holder.text_ev.setMaxLines(2);
          holder.text_ev.setEllipsize(TextUtils.TruncateAt.END);
          holder.text_ev.setText(list.get(position).getRdesc());
        } else {  //未看过
          if ("0.00".equals(list.get(position).getPrice())) {//免费看
            holder.text_ev.setType(CosTextView.FREE);
            holder.text_ev.setText(list.get(position).getRdesc());
            // Free unread text opens the detail page from onFree after the login check, whereas
            // free audio orders a listen in place.
            holder.text_ev.setListener(new CosTextView.SimpleCosListImp() {
              @Override public void onFree() {
                super.onFree();
                if (!CheckLoadUtil.checkIsLoad(mContext)) {
                  Intent intent = new Intent(mContext, LoginActivity.class);
                  mContext.startActivity(intent);
                } else {
                  Intent intent = new Intent(mContext, CircleReAllActivity.class);
                  intent.putExtra("thing_id", appraisalBean.getThing_id());
                  mContext.startActivity(intent);
                }
              }
            });
          } else {    //按钮显示金额
            // Paid text uses MONEY mode, and its onMoney callback likewise only opens the detail
            // page after the login check.
            holder.text_ev.setType(CosTextView.MONEY);
            holder.text_ev.setText(list.get(position).getRdesc());
            holder.text_ev.setListener(new CosTextView.SimpleCosListImp() {
              @Override public void onMoney() {
                super.onMoney();
                if (!CheckLoadUtil.checkIsLoad(mContext)) {
                  Intent intent = new Intent(mContext, LoginActivity.class);
                  mContext.startActivity(intent);
                } else {
                  Intent intent = new Intent(mContext, CircleReAllActivity.class);
                  intent.putExtra("thing_id", appraisalBean.getThing_id());
                  mContext.startActivity(intent);
                }
              }
            });
          }
        }
      }
      //加号
      if (appraisalBean.getThumb_img().size() > 4) {
        holder.plus.setVisibility(View.VISIBLE);
        holder.plus.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            Intent intent = new Intent(mContext, CircleReAllActivity.class);
            intent.putExtra("thing_id", appraisalBean.getThing_id());
            mContext.startActivity(intent);
          }
        });
      } else {
        holder.plus.setVisibility(View.GONE);
      }
      //展示图片
      // A reply with fewer than 4 pictures leaves the other slots empty (get(i) threw).
      List<String> thumbs = appraisalBean.getThumb_img();
      // Slots past the thumbnail count receive null. For example, 2 thumbnails fill slots 1 and 2
      // and pass null to slots 3 and 4.
      ImageLoad.loadPic(thumbs.size() > 0 ? thumbs.get(0) : null, holder.llImage1);
      ImageLoad.loadPic(thumbs.size() > 1 ? thumbs.get(1) : null, holder.llImage2);
      ImageLoad.loadPic(thumbs.size() > 2 ? thumbs.get(2) : null, holder.llImage3);
      ImageLoad.loadPic(thumbs.size() > 3 ? thumbs.get(3) : null, holder.llImage4);
      //展示大图
      final List<String> imgList = appraisalBean.getImg();
      // The full-size image list, not the thumbnail list, is copied into a local ArrayList that
      // shadows the field list, because imageBrower takes an ArrayList. Each slot opens the pager
      // at its own index, from 0 to 3.
      final ArrayList<String> list = new ArrayList<>(imgList);
      holder.llImage1.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          imageBrower(0, list);
        }
      });
      holder.llImage2.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          imageBrower(1, list);
        }
      });
      holder.llImage3.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          imageBrower(2, list);
        }
      });
      holder.llImage4.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          imageBrower(3, list);
        }
      });
      //点击头像跳转专家详情
      holder.imageZhuanjia.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {

          Intent intent = new Intent(mContext, NewExpertDelActivity.class);
          intent.putExtra("id", appraisalBean.getExpert_id());
          mContext.startActivity(intent);
        }
      });
      //控制展示标签
      //"结果类型 0:未获取，1:空真，2:空假，3:存疑",
      holder.biaoqian.setVisibility(View.VISIBLE);
      switch (appraisalBean.getResult_type()) {
        case "0"://未获取，不展示标签
          holder.biaoqian.setVisibility(View.GONE);
          break;
        case "1"://空真
          ImageLoad.loadPic(R.drawable.kz, holder.biaoqian);
          break;
        case "2"://空假
          ImageLoad.loadPic(R.drawable.kj, holder.biaoqian);
          break;
        case "3": //存疑
          ImageLoad.loadPic(R.drawable.cy, holder.biaoqian);
          break;
        default:
          break;
      }
    } else if (hold instanceof MoreHolder) {
      MoreHolder holder = (MoreHolder) hold;
      // The footer click opens the circle screen.
      holder.mAnymore.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          Intent intent = new Intent(MyApplication.context, CircleaActivity.class);
          mContext.startActivity(intent);
        }
      });
    }
  }

  private void produceform(String reply_id, final String price) {

    // Creates the listen order. The sign is computed over reply_id and price before it is added,
    // so sign itself is never part of the signed map. If the status is "0" and the price is
    // "0.00", there is nothing to pay and the row is refreshed. Any other price uses data as the
    // order number and opens payment. Any other status, or a request error, only shows a toast.
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("reply_id", reply_id);
    jsonObject.put("price", price);
    String encryptCode =EncryptUtil.getEncryptCode(jsonObject.getInnerMap());
    jsonObject.put("sign", encryptCode);

    PostRequest request = OkGo.post("http://www.api-host.example/mobile/appraisal?a=appraisallisten").tag(this)
        .upJson(jsonObject.toJSONString());
    request.execute(new StringCallback() {
      @Override public void onSuccess(String s, Call call, Response response) {
        JSONObject jsonObject = JSON.parseObject(s);
        String status = jsonObject.getString("status");
        if ("0".equals(status)) {
          if ("0.00".equals(price)) {
            getSignleData();
          } else {
            go2Pay(jsonObject.getString("data"), price);
          }
        } else {
          ToastUtils.showToast(mContext, "网络连接失败");
        }
      }

      @Override public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        ToastUtils.showToast(mContext, "网络连接失败");
      }
    });
  }

  private void go2Pay(String data, String price1) {
    // Stores the order number in pay_sn for changedingdan. It then opens PayActivity with tag
    // "ONE", which is the tag eventPay matches when the payment result comes back.
    Intent intent = new Intent(mContext, PayActivity.class);
    pay_sn = data;
    intent.putExtra("Pay_sn", data);
    String bianlike = "";

    String price = !TextUtils.isEmpty(bianlike) ? bianlike : price1;

    intent.putExtra("Pay_amount", price);
    intent.putExtra("tag", "ONE");
    mContext.startActivity(intent);
  }

  private void tofail() {
    ToastUtils.showToast(MyApplication.context, "网络连接失败请检查网络");
  }

  public void imageBrower(int position, ArrayList<String> Urls) {
    // Opens the full-screen pager at the given index over the given URL list.
    Intent intent = new Intent(mContext, ImagePagerActivity.class);
    intent.putExtra("image_urls", Urls);
    intent.putExtra("image_index", position);
    mContext.startActivity(intent);
  }

  private void gotolisten(String url) {
    //调用设置的监听
    if (listener != null) {
      listener.onclick(url);
    }
  }


  @Override public int getItemCount() {
    // Adds one slot for the footer whenever there is data, so 5 replies give 6 items. An empty or
    // null list gives 0, which hides the footer too.
    return list != null && !list.isEmpty() ? list.size() + 1 : 0;
  }

  /**
   * Holder for the footer row; its only view is the "anymore" text.
   */
  static class MoreHolder extends RecyclerView.ViewHolder {
    private TextView mAnymore;

    public MoreHolder(View itemView) {
      super(itemView);
      mAnymore = (TextView) itemView.findViewById(R.id.anymore);
    }
  }

  /**
   * Looks up each row view once, when the holder is created, so binding only sets content and
   * listeners.
   */
  static class Holder extends RecyclerView.ViewHolder {

    private LinearLayout ll_all;
    private ImageView plus;
    private Button btnY;
    private CosTextView text_ev;
    private TextView desc;
    private ImageView biaoqian, llImage1, llImage2, llImage3, llImage4, imageZhuanjia;
    private TextView listenNum, expertName, expertFea, mPrice;

    public Holder(View itemView) {
      super(itemView);
      ll_all = (LinearLayout) itemView.findViewById(R.id.ll_all);
      plus = (ImageView) itemView.findViewById(R.id.plus);
      btnY = (Button) itemView.findViewById(R.id.btn_yy);
      text_ev = (CosTextView) itemView.findViewById(R.id.text_ev);
      desc = (TextView) itemView.findViewById(R.id.desc);
      biaoqian = (ImageView) itemView.findViewById(R.id.biaoqian);
      llImage1 = (ImageView) itemView.findViewById(R.id.ll_image1);
      llImage2 = (ImageView) itemView.findViewById(R.id.ll_image2);
      llImage3 = (ImageView) itemView.findViewById(R.id.ll_image3);
      llImage4 = (ImageView) itemView.findViewById(R.id.ll_image4);
      imageZhuanjia = (ImageView) itemView.findViewById(R.id.image_zhuanjia);
      listenNum = (TextView) itemView.findViewById(R.id.listen_num);
      expertName = (TextView) itemView.findViewById(R.id.expert_name);
      expertFea = (TextView) itemView.findViewById(R.id.expert_fea);
      mPrice = (TextView) itemView.findViewById(R.id.price);
    }
  }


  @Subscribe public void eventPay(CommonTagEvent event) {
    // Only events tagged "ONE", the tag go2Pay sets, are handled; results for other payments are
    // ignored. "9000" reports the order to the server, and "8000" only shows a pending toast. Any
    // other code, including null, shows a failure toast and opens PayFailActivity with FAIL set to
    // "CBQ".
    String tag = event.getTag();
    String resultStatus = event.getMessage();
    if (StringUtils.isEquals(tag, "ONE")) {
      if (TextUtils.equals(resultStatus, "9000")) {
        //支付成功 //我的订单
        LogUtils.log888("cccccccccccccccccccccccccccccccccccc");
        changedingdan();
      } else {
        // 判断resultStatus 为非“9000”则代表可能支付失败
        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
        if (TextUtils.equals(resultStatus, "8000")) {
          Toast.makeText(MyApplication.context, "支付结果确认中", Toast.LENGTH_SHORT).show();
        } else {
          Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
          Intent intent = new Intent(mContext, PayFailActivity.class);
          intent.putExtra("FAIL", "CBQ");
          mContext.startActivity(intent);
        }
      }
    }
  }

  /**
   * 修改订单状态 a=listenpayback
   */
  public void changedingdan() {
    // Reports the paid order using the pay_sn saved by go2Pay, with pay_type fixed at 1. A "0"
    // status refreshes the row through getSignleData. Every outcome, including a request error,
    // closes the PayActivity instance if it is still open.
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("pay_sn", pay_sn);
    jsonObject.put("pay_type", 1);
    PostRequest request = OkGo.post("http://www.api-host.example/mobile/appraisal?a=listenpayback").tag(this)
        .upJson(jsonObject.toString());
    request.execute(new StringCallback() {
      @Override public void onSuccess(String s, Call call, Response response) {
        JSONObject jsonObject = JSON.parseObject(s);
        String status = jsonObject.getString("status");
        if ("0".equals(status)) {
          Log.e("tag", "订单状态已修改");
          getSignleData();
          if (PayActivity.mPayact != null && !PayActivity.mPayact.isFinishing()) {
            PayActivity.mPayact.finish();
          }
        } else {
          if (PayActivity.mPayact != null && !PayActivity.mPayact.isFinishing()) {
            PayActivity.mPayact.finish();
          }
        }
      }

      @Override public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        if (PayActivity.mPayact != null && !PayActivity.mPayact.isFinishing()) {
          PayActivity.mPayact.finish();
        }
      }
    });
  }
  //获取当前的data

  private void getSignleData() {
    // With no thing_id set there is no item to fetch, so only a toast is shown.
    if (TextUtils.isEmpty(thing_id)) {
      ToastUtils.showToast(mContext, "数据更新失败,请刷新");
    } else {
      // The id and position are copied when the request is sent and checked when the reply
      // arrives. If the list changed in the meantime, for example position 3 now holds another
      // thing_id or the list has only 2 rows, the response is dropped instead of overwriting the
      // wrong row.
      final String reqThingId = thing_id;
      final int reqPosition = currentPosition;
      GetRequest request = OkGo.get(
          "http://www.api-host.example/mobile/tgqIndex?a=index&thing_id=" + thing_id).tag(this);
      request.execute(new StringCallback() {
        @Override public void onSuccess(String s, Call call, Response response) {
          try {
            Gson gson = new Gson();
            QuanItemBean quanItemBean = gson.fromJson(s, QuanItemBean.class);
            if ("0".equals(quanItemBean.getStatus())) {
              final AppraisalBean appraisalBean = quanItemBean.getitem();
              if (reqPosition < list.size()
                  && TextUtils.equals(reqThingId, list.get(reqPosition).getThing_id())) {
                list.set(reqPosition, appraisalBean);
                LogUtils.log888("changechangechangechangechangechangechangechange");
                notifyItemChanged(reqPosition);
              }
            } else {
              ToastUtils.showToast(mContext, "数据更新失败,请刷新");
            }
          } catch (JsonSyntaxException e) {
            ToastUtils.showToast(mContext, "数据更新失败,请刷新");
            e.printStackTrace();
          }
        }

        @Override public void onError(Call call, Response response, Exception e) {
          ToastUtils.showToast(mContext, "数据更新失败,请刷新");
          super.onError(call, response, e);
        }
      });
    }
  }

  /**
   * 播放语音
   */
  private void playVoice(final String voiceUrl, final String voice_length,
      final Button currentBtn) {
    // If the engine holds a different URL and a previous clip recorded its length, that clip's
    // button is reset to its duration before the new clip starts. Replaying the same URL skips
    // this reset.
    String EngineUrl = MediaEngine.getInstance().getCurrentUrl();
    if (!TextUtils.isEmpty(EngineUrl)
        && !EngineUrl.equals(voiceUrl)
        && !TextUtils.isEmpty(lastViocelenth)) {
      this.lastBtn.setText(TimeUtils.getMinAndSec(lastViocelenth));
    }
    // Button labels follow the engine callbacks: buffering, then playing, then back to the length
    // on pause or completion. Only completion forgets the last button, so a paused clip's button
    // is still reset when another clip starts.
    MediaEngine.getInstance().beginPlay(voiceUrl, new MediaEngine.OnMeidaStateListener() {
      @Override public void onPrepared() {
        currentBtn.setText("正在播放!");
        lastBtn = currentBtn;
        lastViocelenth = voice_length;
      }

      @Override public void onCompletion() {
        currentBtn.setText(TimeUtils.getMinAndSec(voice_length));
        lastBtn = null;
        lastViocelenth = "";
      }

      @Override public void onBeginLoad() {
        currentBtn.setText("正在缓冲!");
      }

      @Override public void onPaused() {
        currentBtn.setText(TimeUtils.getMinAndSec(voice_length));
      }
    });
  }
}

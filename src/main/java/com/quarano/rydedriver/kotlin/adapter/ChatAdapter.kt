/*
 * Binds a list of chat messages, sorted by timestamp, into sent or received bubbles. Each row
 * shows text or an image, a relative age and, for sent messages, a delivery check mark. In
 * lost-and-found chats the last row also shows an expiry description and a countdown refreshed
 * every second. One CountDownTimer is shared by the whole adapter, and timerHolder records which
 * holder it writes into, so the timer can be cancelled when that holder is rebound to another
 * message. Image taps and timer expiry are reported through RydeChatCallback, and stopTimer lets
 * the owner cancel the countdown.
 */
package com.quarano.rydedriver.kotlin.adapter

import android.content.Context
import android.os.CountDownTimer
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.quarano.rydedriver.R
import com.quarano.rydedriver.kotlin.mvvm.model.rydechat.FirestoreMessage
import java.util.Date
import xyz.brimerix.commonLibs.utils.Utils
import xyz.brimerix.commonLibs.utils.ui.CustomImageLoader

/**
 * userID must parse as an Int, because getItemViewType calls toInt on it for every row.
 * lostItemChatTimeLimit must be non-null whenever isLostFoundChat is true and the last message is
 * not a local-image, since it is dereferenced with !! there.
 */
class ChatAdapter(
    var mContext: Context,
    var callback: RydeChatCallback?,
    var messageList: MutableList<FirestoreMessage>,
    var userID: String,
    var isLostFoundChat: Boolean = false,
    var tripEndTime:String?,
    var lostItemChatTimeLimit:Int?
) :
    RecyclerView.Adapter<ChatAdapter.ViewHolder>() {

    /**
     * SENT and RECEIVED are view-type codes: getItemViewType returns them and onCreateViewHolder
     * uses them to choose between the send and receive layouts.
     */
    private var SENT = 0
    private val RECEIVED = 1
    /**
     * A single timer for the adapter. Starting a new one replaces this reference, which is why the
     * earlier one is cancelled first during binding.
     */
    private var countDownTimer:CountDownTimer?=null
    /**
     * The holder the running countdown writes into. It is compared by identity during binding, so
     * a recycled holder stops the countdown before it shows another message.
     */
    private var timerHolder: ViewHolder? = null

    interface RydeChatCallback {
        fun onClickImage(messageData: FirestoreMessage)
        fun onFinishedTimer()
    }

    fun getSpannedText(text: String): Spanned {
        return Html.fromHtml(text,Html.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Sorts the caller's list in place, oldest first, then keeps that same list object instead of
     * a copy, so the caller and the adapter share it from then on.
     */
    fun addAll(messageList: MutableList<FirestoreMessage>) {
        if (messageList.size>1) {
            messageList.sortBy { it.timestamp }
        }
        this.messageList = messageList
        notifyDataSetChanged()
    }

    fun clear() {
        // This empties the shared list, so it also empties the list the caller handed to addAll.
        this.messageList.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return messageList.size
    }

    override fun getItemViewType(position: Int): Int {

        // A message counts as sent when its numeric sender equals the parsed userID; every other
        // sender is shown in the received layout.
        if (messageList[position].sender == userID.toInt()) {
            return SENT
        } else {
            return RECEIVED
        }
    }

    fun stopTimer(){
        countDownTimer?.cancel()
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) { // set the data in items
        // A null contentType is treated as plain text.
        if (messageList[position].contentType == null){
            holder.tv_message_body.visibility = View.VISIBLE
            holder.cv_image.visibility = View.GONE
            holder.tv_message_body.text = messageList[position].message
        } else {

            // An unrecognised contentType changes neither view's visibility, so the row keeps
            // whatever the recycled holder showed before.
            when(messageList[position].contentType){
                "text" -> {
                    holder.cv_image.visibility = View.GONE
                    holder.tv_message_body.visibility = View.VISIBLE
                    holder.tv_message_body.text = messageList[position].message
                }
                "image" -> {
                    holder.cv_image.visibility = View.VISIBLE
                    holder.tv_message_body.visibility = View.GONE
                    // Only the placeholder colour passed to the loader differs between sent and
                    // received bubbles.
                    if (holder.itemViewType == SENT) {
                        CustomImageLoader.loadImageWithPlaceholder(
                            messageList[position].message,
                            holder.tv_image_body, mContext, R.color.white)
                    } else {
                        CustomImageLoader.loadImageWithPlaceholder(
                            messageList[position].message,
                            holder.tv_image_body, mContext, R.color.colorText)
                    }

                    holder.cv_image.setOnClickListener {
                        // The position is captured when the row is bound, and the tap throws if
                        // callback is null.
                        callback!!.onClickImage(messageList[position])
                    }
                }
                "local-image" -> {
                    holder.cv_image.visibility = View.VISIBLE
                    holder.tv_message_body.visibility = View.GONE
                    val bitmap = CustomImageLoader.getBitmapFromPath(mContext, messageList[position].message)
                    CustomImageLoader.loadImageWithPlaceholderBitmap(bitmap, holder.tv_image_body, mContext)
                }
            }
        }

        // Timestamps are in seconds. With a 90 s age, hourDif is 0 and the minutes are 1, giving
        // "1 mins ago". Under 60 s it gives "A few moment ago". With a 5400 s age, hourDif is 1,
        // giving "1 hour ago". Integer division truncates each value.
        var duration = System.currentTimeMillis() / 1000 - messageList[position].timestamp
        val hourDif = duration / 60 / 60
        if (hourDif < 1) {
            duration = (System.currentTimeMillis() / 1000 - messageList[position].timestamp) / 60
            if (duration.toInt() == 0) {
                holder.tv_time.text = "A few moment ago"
            } else {
                holder.tv_time.text = "$duration mins ago"
            }
        } else {
            holder.tv_time.text = "$hourDif hour ago"
        }
        if (holder.itemViewType == SENT) {
            holder.im_check.visibility = View.VISIBLE
            // Status 1 shows a single check and 2 a double check; 0 hides the mark. Any other
            // value leaves the recycled icon and visibility unchanged.
            if (messageList[position].status == 1) {
                holder.im_check.setImageResource(R.drawable.ic_singlecheck)
            } else if (messageList[position].status == 2) {
                holder.im_check.setImageResource(R.drawable.ic_doublecheck)
            } else if (messageList[position].status == 0) {
                holder.im_check.visibility = View.GONE
            }
        } else {
            holder.im_check.visibility = View.GONE
        }

        // Cancel the running timer when the last message or the row showing it is bound; only the last message shows the expiry countdown
        if(countDownTimer!=null && (position == itemCount - 1 || holder === timerHolder)){
            countDownTimer!!.cancel()
        }

        // Only the final row may run the lost-and-found countdown. Every other row hides the
        // expiry views and cancels the shared timer only if it was showing it.
        if(position == itemCount - 1) {
            // only for lost&found chat;
            if(isLostFoundChat){
                if(messageList[position].contentType != "local-image") {
                    holder.tv_lost_found_expire_description.visibility = View.VISIBLE
                    holder.tv_lost_found_expire.visibility = View.VISIBLE

                    // The expiry moment comes from tripEndTime and the hour limit through
                    // Utils.addHourtoDateTime, and it is recomputed on every bind of the last row.
                    val lostItemChatExpireDateTime: Date = Utils.addHourtoDateTime(tripEndTime, lostItemChatTimeLimit!!)
                    val currentDateTime: Date = Utils.getCurrentDateTime()

                    holder.tv_lost_found_expire_description.text = getSpannedText(
                        String.format(
                            mContext.getString(R.string.lost_found_chat_description), lostItemChatTimeLimit!!.toString()
                        )
                    )

                    // This gives the remaining milliseconds. If it is positive, a timer of that
                    // length ticks every 1000 ms. For example, 90 000 ms gives about 90 text
                    // updates and then onFinish.
                    val diffTimer_in_milisec = lostItemChatExpireDateTime.time - currentDateTime.time

                    if (diffTimer_in_milisec > 0) {
                        // The holder is recorded before starting the timer, so a later bind of
                        // this holder at another position cancels the countdown.
                        timerHolder = holder
                        countDownTimer = object : CountDownTimer(
                            diffTimer_in_milisec,
                            1000
                        ) {
                            override fun onTick(p0: Long) {
                                // Each tick recomputes the difference from the current time
                                // instead of using the remaining milliseconds passed in.
                                holder.tv_lost_found_expire.text = getSpannedText(
                                    String.format(
                                        mContext.getString(
                                            R.string.lost_found_chat,
                                            Utils.getDateDifference(Utils.getCurrentDateTime(), lostItemChatExpireDateTime)
                                        )
                                    )
                                )
                            }

                            override fun onFinish() {
                                callback?.onFinishedTimer()
                            }

                        }.start()
                    } else {
                        // If the expiry has already passed, the callback fires on every bind of
                        // the last row, and it throws if callback is null.
                        callback!!.onFinishedTimer()
                    }
                } else {
                    // A local-image as the last message hides the expiry views and stops any
                    // countdown.
                    countDownTimer?.cancel()
                    holder.tv_lost_found_expire_description.visibility = View.GONE
                    holder.tv_lost_found_expire.visibility = View.GONE
                }
            } else {
                countDownTimer?.cancel()
                holder.tv_lost_found_expire_description.visibility = View.GONE
                holder.tv_lost_found_expire.visibility = View.GONE
            }
        } else {
            if (holder === timerHolder) countDownTimer?.cancel()
            holder.tv_lost_found_expire_description.visibility = View.GONE
            holder.tv_lost_found_expire.visibility = View.GONE
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View
        // Relies on getItemViewType, so the row layout follows the sender of the message.
        if (viewType == SENT) {
            view =
                LayoutInflater.from(parent.context).inflate(R.layout.layout_message_send, parent, false)
        } else {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_message_receive, parent, false)
        }
        return ViewHolder(view)
    }


    /**
     * Both layouts must contain all seven ids. Each lookup is assigned to a non-null property, so
     * a missing view throws when the holder is created.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_message_body: TextView = itemView.findViewById(R.id.tv_message_body)
        var cv_image: CardView = itemView.findViewById(R.id.cv_image)
        var tv_image_body: ImageView = itemView.findViewById(R.id.tv_image_body)
        var tv_time: TextView = itemView.findViewById(R.id.tv_time)
        var im_check: ImageView = itemView.findViewById(R.id.im_check)
        var tv_lost_found_expire_description: TextView = itemView.findViewById(R.id.tv_lost_found_expire_description)
        var tv_lost_found_expire: TextView = itemView.findViewById(R.id.tv_lost_found_expire)

    }



}

/*
 * Shows the user's past feedback in a ListView and submits new feedback through HttpUtils posts.
 * onCreate wires the adapter to the items list, then loads it. submit posts the trimmed form text;
 * once the server accepts it, it clears the form and loads the list again. items is the only store
 * the adapter reads, so each successful load clears and refills it before notifying the adapter.
 */
package com.fensazo.barrage.feed

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.fensazo.barrage.R
import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils
import com.gtdev5.geetolsdk.mylibrary.util.Utils
import okhttp3.Request
import okhttp3.Response

//意见反馈：显示用户的反馈记录，并提交新的反馈
class FeedbackListActivity : AppCompatActivity() {
    /**
     * The shape of each record in the list response; only content and time are read.
     */
    class FeedbackBean {
        var content: String? = null
        var time: String? = null
    }

    private val items = ArrayList<String>()
    private lateinit var adapter: ArrayAdapter<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback_list)
        findViewById<ImageView>(R.id.toolbar_iv_left).setOnClickListener { finish() }
        // The adapter wraps items itself, so later edits to items show up after
        // notifyDataSetChanged.
        adapter = ArrayAdapter(this, R.layout.item_feedback, items)
        val listView = findViewById<ListView>(R.id.lv_feedback)
        listView.adapter = adapter
        // The empty view shows whenever the adapter has no rows, including after a successful
        // response with no items.
        listView.emptyView = findViewById(R.id.tv_empty)
        findViewById<TextView>(R.id.tv_submit).setOnClickListener { submit() }
        getFeedbackList()
    }

    private fun getFeedbackList() {
        HttpUtils.getInstance().post("/app/feedback/list.do", null, object : BaseCallback<ListResultBean<FeedbackBean>>() {
            override fun onRequestBefore() {
            }

            override fun onFailure(request: Request?, e: Exception?) {
                ToastUtils.showShortToast("请检查网络")
            }

            override fun onSuccess(response: Response?, t: ListResultBean<FeedbackBean>?) {
                // Clearing first means a null body or a null item list leaves the list empty
                // rather than stale.
                items.clear()
                t?.items?.forEach {
                    // For example, an empty time gives a row with just the content; otherwise the
                    // row is the time, a newline, then the content.
                    items.add(if (Utils.isEmpty(it.time)) "${it.content}" else "${it.time}\n${it.content}")
                }
                adapter.notifyDataSetChanged()
            }

            override fun onError(response: Response?, errorCode: Int, e: Exception?) {
            }
        })
    }

    private fun submit() {
        val etContent = findViewById<EditText>(R.id.et_content)
        val etContact = findViewById<EditText>(R.id.et_contact)
        val content = etContent.text.toString().trim()
        // The check runs after trimming, so whitespace-only input is rejected before any request
        // is made. The contact may be empty and is then sent as an empty string.
        if (Utils.isEmpty(content)) {
            ToastUtils.showShortToast("请输入反馈内容")
            return
        }
        val params = hashMapOf("content" to content, "contact" to etContact.text.toString().trim())
        HttpUtils.getInstance().post("/app/feedback/add.do", params, object : BaseCallback<ResultBean>() {
            override fun onRequestBefore() {
            }

            override fun onFailure(request: Request?, e: Exception?) {
                ToastUtils.showShortToast("请检查网络")
            }

            override fun onSuccess(response: Response?, t: ResultBean?) {
                // A null body counts as failure. The server's msg is shown when present; otherwise
                // the fixed failure text is shown.
                if (t != null && t.isIssucc) {
                    ToastUtils.showShortToast("提交成功")
                    etContent.setText("")
                    etContact.setText("")
                    getFeedbackList()
                } else {
                    ToastUtils.showShortToast(if (Utils.isEmpty(t?.msg)) "提交失败" else t?.msg)
                }
            }

            override fun onError(response: Response?, errorCode: Int, e: Exception?) {
                ToastUtils.showShortToast("提交失败")
            }
        })
    }
}

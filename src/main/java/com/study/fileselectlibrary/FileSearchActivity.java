/*
 * Lets the user search device files by title through MediaStore, pick up to three of them, and
 * return the picks to the caller. Typing drives searchKeyWord, which refills fileList from a
 * content-resolver query and hands it to FileAdapter. An empty box or a lone "." just clears the
 * list. Row taps come back through the adapter's click listener, which keeps pathSet and
 * selectedList in step, refreshes the size label and enables Send only while something is picked.
 * Send returns selectedList under "data" with result code 400 and finishes.
 */
package com.study.fileselectlibrary;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.study.fileselectlibrary.adapter.FileAdapter;
import com.study.fileselectlibrary.bean.FileItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class FileSearchActivity extends AppCompatActivity {

    private EditText mEditText;
    private TextView mTvClose;
    private TextView mTvSize;
    private Button mBtSend;
    private RecyclerView mRvFile;
    /**
     * The same list object is given to the adapter in initRv and refilled in place by
     * searchKeyWord, so clearing it also empties what the adapter shows.
     */
    private List<FileItem> fileList = new ArrayList<>();
    private FileAdapter adapter;
    private FileItem currentSelectData; //当前选中的条目
    public   HashSet<String> pathSet = new HashSet<>();//存储已经选中item的路径，重新搜索后恢复选中状态
    private   long totalSize  = 0; // 选中文件的总大小 字节数
    /**
     * Holds at most three items; the click listener in initRv refuses a fourth.
     */
    public ArrayList<FileItem> selectedList = new ArrayList<>(); //选中的文件列表


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_search);
        mEditText = findViewById(R.id.ac_text);
        mTvClose = findViewById(R.id.tv_close);
        mTvSize = findViewById(R.id.tv_size);
        mBtSend = findViewById(R.id.bt_send);
        mRvFile = findViewById(R.id.rv_file);

        Log.e("TAG", "onCreate: 来啦");
        // The adapter must exist before any text change reaches the watcher, since the watcher
        // calls notifyDataSetChanged and updateData on it.
        initRv();

        initSearchText();
        // With nothing selected yet, this sets the size label to the formatted form of zero bytes.
        calculateTotalSize();
        // Send starts disabled; the click listener turns it on once selectedList is non-empty.
        mBtSend.setEnabled(false);
        mTvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mBtSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(selectedList == null){
                    Toast.makeText(FileSearchActivity.this,"请选择文件",Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent intent = new Intent();
                // The caller must check for result code 400 and read the FileItem list from the
                // "data" extra.
                intent.putParcelableArrayListExtra("data", selectedList);
                setResult(400, intent);
                finish();
            }
        });

    }

    private void initSearchText(){
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Both empty text and a lone "." clear the rows without running a query.
                if(s.toString().isEmpty()){ //为空
                    fileList.clear();
                    adapter.notifyDataSetChanged();
                }
                else{ //去查询文件
                    if (".".equals(s.toString())) { //只输入"."时清空列表
                        fileList.clear();
                        adapter.notifyDataSetChanged();
                    } else {
                        // Any other text, such as "rep", queries titles with the pattern "%rep%".
                        searchKeyWord(s.toString());
                    }
                }
            }
        });

    }

    private void initRv(){
        adapter = new FileAdapter(this,fileList);
        mRvFile.setAdapter(adapter);
        adapter.setOnItemClickListener(new FileAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, FileAdapter.StateHolder holder, int position) {
                FileItem fileItem = fileList.get(position);
                CheckBox cb = holder.itemView.findViewById(R.id.cb);
                // The state this tap asks for, which is the opposite of the item's stored flag.
                boolean isChecked = !fileItem.isChecked();
                // 最多允许选择3个文件
                if(isChecked){


                    // A fourth pick returns before pathSet, the checkbox or the item change, so
                    // the row stays unchecked when the adapter redraws it.
                    if(selectedList.size() >= 3){
                        Toast.makeText(FileSearchActivity.this,"发送文件数量不可超过3个！",Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The path lets a later search check this row again, while selectedList keeps
                    // the object for the size total and the result.
                    pathSet.add(fileItem.getPath());
                    selectedList.add(fileItem);
                }
                else { //移除
                    pathSet.remove(fileItem.getPath());
                    // Removal goes by path because a new search builds new FileItem objects for
                    // the same files.
                    removeFileItem(fileItem.getPath());
                }

                // 是否可点击发送按钮---是否有选中的文件
                if(selectedList.size()>0){
                    mBtSend.setEnabled(true);
                }
                else{
                    mBtSend.setEnabled(false);
                }

                calculateTotalSize();
                // The checkbox is set at once for feedback, and the item flag is set so
                // onBindViewHolder shows the same state when the row is bound again.
                cb.setChecked(isChecked);
                fileItem.setChecked(isChecked);
            }
        });
    }

    /**
     * Starts from zero and sums every selected item, so removals are reflected; items of 1000 and
     * 2500 bytes give 3500 bytes, which are passed to formatFileSize.
     */
    protected void calculateTotalSize(){
        totalSize = 0;
        for(FileItem selectedItem:selectedList){
            totalSize += selectedItem.getFileSize();
        }
        mTvSize.setText(Formatter.formatFileSize(this,totalSize));
    }

    protected  void removeFileItem(String path){
        // iterator.remove deletes during the loop without a ConcurrentModificationException, and
        // every entry with the path is dropped.
        Iterator<FileItem> iterator = selectedList.iterator();
        while (iterator.hasNext()){
            FileItem item = iterator.next();
            if(item.getPath().equals(path))
                iterator.remove();
        }
    }

    private void searchKeyWord(String newText){
        String[] select = new String[] {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.DATE_MODIFIED};
        // Matches the TITLE column with LIKE, so "abc" becomes "%abc%"; no sort order is given.
        Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"), select, MediaStore.Files.FileColumns.TITLE + " LIKE ?", new String[] {"%" + newText + "%"}, null);
        if(cursor != null){
            // Rows are replaced only when a cursor comes back; on null the old rows stay and a
            // toast shows.
            fileList.clear();
            // The choice stays across searches: pathSet checks its rows again below, and the
            // total and Send go on with it.
            while(cursor.moveToNext()){
               FileItem item = new FileItem();
               String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
               // The name is the text after the last "/", so "/sdcard/Download/a.pdf" gives
               // "a.pdf".
               item.setName(path.substring(path.lastIndexOf("/")+1));
               item.setFileSize(cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)));
               item.setPath(path);
               item.setFile(true);
               // DATE_MODIFIED is in seconds; times 1000 gives the milliseconds the adapter
               // formats.
               item.setLastModifyTime(cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED))*1000);
               item.setData(true);

                //判断路径是否已被选中
               if(pathSet.contains(item.getPath())){
                   item.setChecked(true);
               }

               fileList.add(item);
            }
            cursor.close();
        } else {
            Toast.makeText(this, "暂无搜索结果", Toast.LENGTH_SHORT).show();
        }
        // Runs on both branches and refreshes all rows.
        adapter.updateData(fileList);

    }
}
